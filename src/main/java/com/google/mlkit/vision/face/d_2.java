/*
 * Declares a closeable lifecycle observer whose F method takes an image. Because close carries
 * ON_DESTROY, a lifecycle that observes it calls close when its owner is destroyed.
 */
package com.google.mlkit.vision.face;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.tasks.g;

import java.io.Closeable;
import java.util.List;

public interface d_2 extends Closeable, LifecycleObserver {

  g<List<a_2>> F(com.google.mlkit.vision.common.a_2 image);

  @Override
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  void close();
}
