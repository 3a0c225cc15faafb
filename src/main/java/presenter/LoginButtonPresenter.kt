package presenter

/** The presenter of a login button: remembers the data version of its screen; a click on the button sets it to 1. */
class LoginButtonPresenter(val view: Any?) {
    private var dataVersion = 0

    fun setDataVersion(version: Int) {
        dataVersion = version
    }
}
