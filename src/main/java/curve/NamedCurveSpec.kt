package curve

import java.math.BigInteger
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.EllipticCurve

/** An elliptic-curve parameter set known by [name] (cofactor 1). */
class NamedCurveSpec(@JvmField val name: String, curve: EllipticCurve, generator: ECPoint, order: BigInteger) :
    ECParameterSpec(curve, generator, order, 1)
