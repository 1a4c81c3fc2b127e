package cn.melrolin.tfblue.util;

/**
 * The light sensor holder of the clean-check camera, kept once per screen by its getInstance;
 * the screen registers its own listener for the readings.
 */
public class LightSensorManager {
}
