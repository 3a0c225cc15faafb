// Stands for a shrunk Qiyu/NIM customer-service SDK (not served) internal: handle(handler, code) runs one of the SDK's queued tasks (a no-op here).
package com.qiyukf.nimlib.task;

public class TaskHandler {
    public static void handle(TaskHandler handler, int code) {
    }
}
