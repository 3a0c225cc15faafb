package ads

/** Reports a failed ad load to the loader's callback. */
class AdLoadTask(@JvmField val loader: Loader) {
    class Loader(@JvmField var callback: AdCallbackTask.Callback?)
}
