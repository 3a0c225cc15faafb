/*
 * Callback receiving an int event code, a model and its ItemSensorData.
 */
package com.torletor.app.ui.model_helpers;

public interface ModelEventListener {
    void onModelEvent(int event, Object model, ItemSensorData sensorData);
}
