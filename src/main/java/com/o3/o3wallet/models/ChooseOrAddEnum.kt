/*
 * Two-state marker, CHOOSE or ADD, with no fields or behavior attached.
 */
package com.o3.o3wallet.models

enum class ChooseOrAddEnum {
    CHOOSE, ADD
}
