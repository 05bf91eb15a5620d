/*
 * Declares an empty AppGlideModule subclass that overrides no inherited members.
 */
package com.transsion.common.utils;

import com.bumptech.glide.module.AppGlideModule;

public final class MAppGlideModule extends AppGlideModule {}
