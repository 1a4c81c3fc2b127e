/*
 * Plain FileProvider subclass with no overrides, so it behaves exactly like FileProvider.
 */
package com.sellatra.commonlib.base;

import androidx.core.content.FileProvider;

public class TFBlueFileProvider extends FileProvider {
}
