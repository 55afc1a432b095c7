/*
 * A FileProvider subclass that adds no behaviour of its own.
 */
package com.o3.o3wallet.base

import androidx.core.content.FileProvider

class BaseFileProvider : FileProvider()
