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

    /** The parameters of a JWK curve name (P-256, P-384, P-521). */
    @JvmStatic
    fun namedCurve(name: String): ECParameterSpec {
        val standardName = when (name) {
            "P-256" -> "secp256r1"
            "P-384" -> "secp384r1"
            "P-521" -> "secp521r1"
            else -> throw IllegalArgumentException("Unsupported curve $name")
        }
        val parameters = AlgorithmParameters.getInstance("EC")
        parameters.init(ECGenParameterSpec(standardName))
        return parameters.getParameterSpec(ECParameterSpec::class.java)
    }
}
