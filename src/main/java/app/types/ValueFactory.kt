/*
 * A mix of helpers behind one class. An instance implements P_2 and picks a value producer by
 * kind. The companion object creates bitmaps and attributes, and runs a Compose restartable body.
 * It also packs floats into Longs and manages a compact chained hash table. In that table, bucket
 * heads live in a Byte, Short or Int array sized by capacity. Per-entry link words hold both the
 * next index and the spare high hash bits.
 */
package app.types

import A.r_2
import A0.k_2
import Bd.A_2
import F1.t_2
import F1.w_2
import H5.P_2
import com.google.android.gms.internal.measurement.zzna
import com.google.android.gms.internal.measurement.zzng
import com.google.android.gms.internal.measurement.zznm
import com.google.android.gms.internal.measurement.zzpc
import com.google.android.gms.internal.measurement.zzpn
import ee.u0_2
import l0.F_2
import l0.G_2
import l0.H_2

class ValueFactory(val kind: Int) : P_2 {
    /**
     * Only kinds 2 to 5 have their own producer; any other kind, including 0 or negative, falls
     * through to zzpc.zza().
     */
    override fun zza(): Any? = when (kind) {
        2 -> zzpn.zzf()
        3 -> zzna.zza()
        4 -> zznm.zzd()
        5 -> zzng.zzaa()
        else -> zzpc.zza()
    }

    companion object {
        fun createBitmap(width: Int, height: Int, format: Int): T0.e_2 {
            val colorSpace = U0.f_2.c
            T0.f_2.b(format)
            return T0.e_2(T0.p_2.b(width, height, format, true, colorSpace))
        }

        fun renderContent(holder: H_2, composable: Any?, index: Int, value: Any?, composer: k_2, changed: Int) {
            val restartComposer = composer.p(1439843069)
            // Each parameter has its own bit group in changed: 6 for holder, 48 for composable,
            // 384 for index and 3072 for value. Where the caller left a group at zero, it is
            // filled with the "differs" bit (4, 32, 256, 2048) or the "same" bit (2, 16, 128,
            // 1024).
            var flags = if ((changed and 6) == 0) (if (restartComposer.I(holder)) 4 else 2) or changed else changed
            if ((changed and 48) == 0) flags = flags or (if (restartComposer.I(composable)) 32 else 16)
            if ((changed and 384) == 0) flags = flags or (if (restartComposer.h(index)) 256 else 128)
            if ((changed and 3072) == 0) flags = flags or (if (restartComposer.I(value)) 2048 else 1024)
            // The body is skipped only when all four groups hold their "same" bit and bit 1 is
            // clear. For example, 2|16|128|1024 = 1170 matches the masked value, so x() is called
            // instead of rendering.
            if ((flags and 1171) == 1170 && restartComposer.s()) {
                restartComposer.x()
            } else {
                (composable as J0.f_2).d(value, I0.c_2.b(980966366, F_2(index, value, holder), restartComposer), restartComposer, 48)
            }
            // The scope's d is given a G_2 holding the same four arguments and the original
            // changed value.
            val scope = restartComposer.V()
            if (scope != null) {
                scope.d = G_2(holder, composable, index, value, changed)
            }
        }

        fun createError(source: h2.e_2, message: String, error: i2.b_2?): Exception {
            return i2.b_2(source, message)
        }

        fun newHashArray(size: Int): Any {
            // Example: 1000 fails because it is not a power of two, and 1 fails the lower bound.
            require(size in 2..1073741824 && Integer.highestOneBit(size) == size) {
                "must be power of 2 between 2^1 and 2^30: $size"
            }
            return when {
                // Width follows capacity: 256 uses a ByteArray, 1024 or 65536 a ShortArray, and
                // 131072 an IntArray. readEntry reads the narrow types back as unsigned values.
                size <= 256 -> ByteArray(size)
                size <= 65536 -> ShortArray(size)
                else -> IntArray(size)
            }
        }

        fun packDouble(value: Double): Long {
            // The value is narrowed to float, so its float bits fill the low 32 bits and bit 32 is
            // set. packInt(16) gives 0x141800000, since 16f is 0x41800000.
            return packFloatBits(value.toFloat(), 0x100000000L)
        }

        fun packInt(value: Int): Long {
            return packFloatBits(value.toFloat(), 0x100000000L)
        }

        fun isInLowRange(value: Long): Boolean {
            val unitTypes = t_2.b
            // This is true only when bits 32 to 39 are zero. A value from packInt or packDouble
            // has bit 32 set, so it always gives false.
            return (value and 0xFF00000000L) == 0L
        }

        fun maskedMerge(existing: Int, incoming: Int, mask: Int): Int {
            // Bits inside mask come from incoming and the rest from existing. For example,
            // existing 0xF0, incoming 0x0F and mask 0x0C give 0xFC.
            return existing and mask.inv() or (incoming and mask)
        }

        fun packFloatBits(value: Float, base: Long): Long {
            // The 0xFFFFFFFF mask stops negative float bits from sign-extending. For -1f,
            // 0xBF800000 would become 0xFFFFFFFFBF800000 without it.
            val result = base or (java.lang.Float.floatToIntBits(value).toLong() and 0xFFFFFFFFL)
            val unitTypes = t_2.b
            return result
        }

        /**
         * hash serves as the bucket mask, size minus one. Table slots and links hold 1-based entry
         * indices, with 0 meaning empty or end of chain. The method returns the removed 0-based
         * index, or -1 when nothing matches.
         */
        fun removeFromTable(
            key: Any?,
            value: Any?,
            hash: Int,
            table: Any,
            bit: IntArray,
            keys: Array<Any?>,
            values: Array<Any?>?
        ): Int {
            val smearedHash = w_2.i(key)
            val leafIdx = smearedHash and hash
            var node2 = readEntry(leafIdx, table)
            if (node2 == 0) return -1
            // The bits outside the mask are kept in each link word and compared before the more
            // costly key check.
            val smear = hash.inv()
            val hashBits = smearedHash and smear
            var prev = -1
            do {
                val idx = node2 - 1
                val entry = bit[idx]
                if ((entry and smear) == hashBits && r_2.b(key, keys[idx]) &&
                    (values == null || r_2.b(value, values[idx]))) {
                    val delta = entry and hash
                    // Unlinking writes the next index into the bucket head, or merges it into the
                    // previous entry's low bits. This keeps that entry's stored high hash bits
                    // unchanged.
                    if (prev == -1) writeEntry(table, leafIdx, delta)
                    else bit[prev] = maskedMerge(bit[prev], delta, hash)
                    return idx
                }
                node2 = entry and hash
                if (node2 == 0) return -1
                prev = idx
            } while (true)
        }

        fun readEntry(index: Int, table: Any): Int = when (table) {
            is ByteArray -> table[index].toInt() and 255
            is ShortArray -> table[index].toInt() and 65535
            else -> (table as IntArray)[index]
        }

        fun writeEntry(table: Any, index: Int, entry: Int) {
            when (table) {
                is ByteArray -> table[index] = entry.toByte()
                is ShortArray -> table[index] = entry.toShort()
                else -> (table as IntArray)[index] = entry
            }
        }

        fun createAttributes(
            howThisTypeIsUsed: u0_2,
            isForAnnotationParameter: Boolean = false,
            isRaw: Boolean = false,
            isVisited: A_2? = null
        ): JavaTypeAttributes {
            // A single visited parameter becomes a one-element set, and null stays null.
            // Flexibility and defaultType keep their defaults.
            val set = isVisited?.let { setOf(it) }
            return JavaTypeAttributes(howThisTypeIsUsed,
                isRaw = isRaw,
                isForAnnotationParameter = isForAnnotationParameter,
                visitedTypeParameters = set)
        }
    }
}
