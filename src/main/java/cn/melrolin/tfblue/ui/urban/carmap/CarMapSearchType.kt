/*
 * Lists the search kinds. The chosen kind's name becomes part of the history key.
 */
package cn.melrolin.tfblue.ui.urban.carmap

enum class CarMapSearchType {
    HotRoad,
    HotRoadTrans,
    HOtRoadAi
}
