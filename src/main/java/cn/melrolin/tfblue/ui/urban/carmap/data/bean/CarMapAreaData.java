package cn.melrolin.tfblue.ui.urban.carmap.data.bean;

/**
 * The reply to the street list request of the car map; nothing reads its content.
 */
public class CarMapAreaData {
}
