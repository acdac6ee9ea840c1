/*
 * Builds a lookup table from a set of registrations, each holding a class and a factory of type
 * b_2. The constructor keys every entry by the registration's class.
 */
package com.google.mlkit.common.a;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class c_2 {

  private final Map a;

  public c_2(Set<a_2> registrations) {
    a = new HashMap();
    Iterator iterator = registrations.iterator();
    while (iterator.hasNext()) {
      a_2 registration = (a_2) iterator.next();
      // If two registrations share a class, the later one iterated replaces the earlier value.
      a.put(registration.b(), registration.a());
    }
  }

  public static class a_2 {
    private final Class a;

    private final c.a.d.c.b_2 b;

    public <RemoteT extends b_2> a_2(
        Class<RemoteT> remoteClass, c.a.d.c.b_2<?> factory) {
      this.a = remoteClass;
      this.b = factory;
    }

    final c.a.d.c.b_2 a() {
      return b;
    }

    final Class b() {
      return a;
    }
  }
}
