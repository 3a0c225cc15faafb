// Stands for an AppsFlyer SDK internal (not in the served 6.12.2 SDK under this name): a task queue.
package com.appsflyer.internal;

public class AFi1lSDK {
}
