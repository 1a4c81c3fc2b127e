/*
 * Models a list of counts plus one start node. Each Count has a color type, integer values, one
 * Keyword and a list of Search entries. Keyword and Search each hold a list of id-name Value
 * options. Lists start empty, and nested objects start as default-built instances rather than
 * null.
 */
package com.sellatra.commonlib.bean.homepage

import java.io.Serializable
import java.util.ArrayList

/**
 * Unlike its nested classes, CountBean itself is not Serializable.
 */
class CountBean {
    val count = ArrayList<Count>()
    val start_node = StartNode()

    class Count : Serializable {
        val color_type = 0
        val count = 0
        val name = ""
        val value = ArrayList<Int>()
        val keyword = Keyword()
        val search = ArrayList<Search>()

        class Keyword : Serializable {
            val type = 0
            val key = ""
            val name = ""
            val value = ArrayList<Value>()

            class Value : Serializable {
                val id = 0
                val name = ""
            }

        }

        class Search : Serializable {
            val type = 0
            val key = ""
            val name = ""
            val value = ArrayList<Value>()
            val submit = ""

            class Value : Serializable {
                val id = 0
                val name = ""
            }

        }
    }

    class StartNode : Serializable {
        val id = 0
        val show = false
        val name = ""
    }

}
