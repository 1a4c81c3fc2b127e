/*
 * Describes a form as an extra string map plus a list of sections. Each section holds items with a
 * key, type, require flag, option values, a list of strings to clear, a source code and a submit
 * string. Show pairs a self flag with change rules, and each rule matches a value to lists of
 * strings to display and to hide.
 */
package com.sellatra.commonlib.bean.homepage

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

class FormBean {
    val extra = HashMap<String, String>()
    val list = ArrayList<DataList>()

    class DataList : Serializable {
        val id = 0
        val name = ""
        val items = ArrayList<Items>()

        class Items : Serializable {
            val id = 0
            // type and submit are the only var fields in this file, so they alone can be rewritten
            // after loading.
            var type = 0
            val key = ""
            val name = ""
            val require = 0
            val value = ArrayList<Value>()
            val clear = ArrayList<String>()
            val source = 0
            var submit = ""
            val show = Show()

            class Value : Serializable {
                val id = ""
                val name = ""
                val type = ""
                val value = ""
            }

            class Show : Serializable {
                /**
                 * self defaults to 1, unlike the zero defaults elsewhere in the file.
                 */
                val self = 1
                val change = ArrayList<Change>()

                class Change : Serializable {
                    val value = ""
                    val display = ArrayList<String>()
                    val hidden = ArrayList<String>()
                }

            }

        }
    }

}
