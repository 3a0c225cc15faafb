package com.google.firebase.encoders.proto

import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ObjectEncoderContext
import com.google.firebase.encoders.ValueEncoder
import java.io.OutputStream

/** Reaches the package-private protobuf encoder context, which writes encoded objects to a stream. */
object ProtoContexts {
    @JvmStatic
    fun create(
        output: OutputStream,
        objectEncoders: Map<Class<*>, ObjectEncoder<*>>,
        valueEncoders: Map<Class<*>, ValueEncoder<*>>,
        fallback: ObjectEncoder<Any>,
    ): ObjectEncoderContext = ProtobufDataEncoderContext(output, objectEncoders, valueEncoders, fallback)
}
