/*
 * Node progress response with four parts. The first is a list of nodes with status texts, and the
 * second is an Info block that wraps the filed item and a private validity flag. The third is a
 * list of flow entries with remarks and user info, and the fourth is a Contact block made of one
 * single contact plus a list. Every field starts as an empty string, zero, an empty list or a new
 * object, so none starts as null.
 */
package cn.melrolin.tfblue_ticket.bean

import java.io.Serializable

class NodeInfoBean {
    class Node : Serializable {
        val node = 0
        val status = 0
        val statusText: String = ""
        val nodeText: String = ""
    }

    class Info : Serializable {
        class ItemInfo : Serializable {
            val id = 0
            val name: String = ""
            val address: String = ""
            val createdTime: String = ""
        }

        val info: ItemInfo = ItemInfo()
        val areaName: String = ""
        val reportTypeText: String = ""
        private var isValid = 0

        fun isValid() = isValid
    }

    class Flow : Serializable {
        class ItemFlow : Serializable {
            val remark: String = ""
        }

        val flow: ItemFlow = ItemFlow()
        val nodeText: String = ""
        val statusText: String = ""
        val userInfo: String = ""
    }

    class Contact : Serializable {
        class ContactItem : Serializable {
            val name: String = ""
            val phone: String = ""
        }

        val one: ContactItem = ContactItem()
        val two = ArrayList<ContactItem>()
    }

    val node = ArrayList<Node>()
    val info: Info = Info()
    val flow = ArrayList<Flow>()
    val contact: Contact = Contact()
}
