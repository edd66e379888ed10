/*
 * Declares a generic target contract with four callbacks, for a placeholder, an error with its
 * drawable, a loaded resource with its transition, and a second placeholder case, plus methods
 * taking and returning a b_2 request.
 */
package com.bumptech.glide.request.b;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.h;
import com.bumptech.glide.request.a.e;
import com.bumptech.glide.request.b_2;

public interface m<R> extends h {
  int a_3 = Integer.MIN_VALUE;

  void a(Drawable placeholder);

  void a(Exception e, Drawable errorDrawable);

  void a(R resource, e<? super R> transition);

  void b(Drawable placeholder);

  void a(k cb);

  void a(b_2 request);

  b_2 b_();
}
