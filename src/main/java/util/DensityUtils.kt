package util

import java.security.AlgorithmParameters
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECParameterSpec

object DensityUtils {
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
