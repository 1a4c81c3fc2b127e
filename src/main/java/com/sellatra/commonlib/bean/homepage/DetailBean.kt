/*
 * Describes a flow detail as two lists: id-name node references, and nodes. Each node carries
 * status, times, department, user, node name, status text and a list of named forms. Each form
 * holds typed items with a name and a submit string.
 */
package com.sellatra.commonlib.bean.homepage

import java.io.Serializable
import java.util.ArrayList

/**
 * Unlike its nested classes, DetailBean itself is not Serializable, and both of its lists start
 * empty.
 */
class DetailBean {
    val node_ids = ArrayList<NodeIds>()
    val nodes = ArrayList<Nodes>()

    class NodeIds : Serializable {
        val id = 0
        val name = ""
    }

    class Nodes : Serializable {
        val id = 0
        val status = 0
        val created_time = ""
        val deal_time = ""
        val department_name = ""
        val user_name = ""
        val node_name = ""
        val status_text = ""
        val forms = ArrayList<Forms>()

        class Forms : Serializable {
            val name = ""
            val items = ArrayList<Items>()

            class Items : Serializable {
                val type = 0
                val name = ""
                val submit = ""
            }
        }
    }

}
