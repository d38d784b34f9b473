/*
 * Holds the width, height and rotation of a frame as read-only values, created only through the
 * chained setters of Builder.
 */
package com.zaldaVia.features.selfie.facedetection

class FrameMetadata private constructor(
    val width: Int,
    val height: Int,
    val rotation: Int
) {

    class Builder {

        /**
         * A value that is never set stays 0 when build is called, and no value is checked.
         */
        private var width = 0
        private var height = 0
        private var rotation = 0

        fun setWidth(width: Int): Builder {
            this.width = width
            return this
        }

        fun setHeight(height: Int): Builder {
            this.height = height
            return this
        }

        fun setRotation(rotation: Int): Builder {
            this.rotation = rotation
            return this
        }

        /**
         * Each call makes a new instance, so one Builder can produce several.
         */
        fun build(): FrameMetadata {
            return FrameMetadata(width, height, rotation)
        }
    }
}
