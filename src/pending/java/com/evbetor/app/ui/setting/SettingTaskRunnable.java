/*
 * Dispatches on its id against the stored SettingActivity: id 0 calls runClearImageCache, and any
 * other id calls runClearBookCache.
 */
package com.evbetor.app.ui.setting;

public final class SettingTaskRunnable implements Runnable {

    public final int $id;
    public final SettingActivity settingTask;

    public SettingTaskRunnable(SettingActivity settingTask, int $id) {
        this.$id = $id;
        this.settingTask = settingTask;
    }

    @Override
    public final void run() {
        switch ($id) {
            case 0:
                SettingActivity$ensureSubscribe$1.runClearImageCache(settingTask);
                break;
            default:
                SettingActivity$ensureSubscribe$2.runClearBookCache(settingTask);
                break;
        }
    }
}
