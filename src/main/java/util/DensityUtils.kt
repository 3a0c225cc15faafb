package util

import android.content.res.Resources
import java.security.AlgorithmParameters
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECParameterSpec

/** Display density helpers, and the parameters of a named elliptic curve. */
object DensityUtils {
    /** This many dp in whole pixels on the current display, rounded. */
    @JvmStatic
    fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Int): Int = dp2px(dp)

    /** The parameters of the curve of that standard name, such as "secp256r1". */
    @JvmStatic
    fun namedCurve(name: String): ECParameterSpec {
        val parameters = AlgorithmParameters.getInstance("EC")
        parameters.init(ECGenParameterSpec(name))
        return parameters.getParameterSpec(ECParameterSpec::class.java)
    }
}
