/*
 * Discovers implementations of a service type from META-INF/services resources visible to a class
 * loader. Every matching resource is read into one set of class names, then each name is loaded
 * and created through its no-argument constructor. Failures while listing, reading or
 * instantiating are swallowed, so the result holds only the providers that succeeded, in no fixed
 * order.
 */
package com.a.lookup;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

public class ServiceProviders {

  public static <T> Set<T> loadServices(Class<T> serviceClass, ClassLoader cl) {
    // A null loader yields an empty immutable set instead of an error.
    if (cl == null) {
      return Collections.emptySet();
    }
    Set<T> services = new HashSet<T>();
    String serviceKey = "META-INF/services/" + serviceClass.getName();
    Set<String> serviceClasses = new HashSet<String>();
    Set<String> loadedUrls = new HashSet<String>();

    try {
      Enumeration<URL> urls = cl.getResources(serviceKey);
      while (urls.hasMoreElements()) {
        URL url = urls.nextElement();
        // Resources are deduplicated by URL text and class names by the set, so a provider listed
        // twice yields one instance.
        if (!loadedUrls.contains(url.toString())) {
          readServiceFile(url, serviceClasses);
          loadedUrls.add(url.toString());
        }
      }
    } catch (Throwable t) {
      // Ignore.
    }

    for (String serviceClassName : serviceClasses) {

      try {
        Class<?> rawClass = cl.loadClass(serviceClassName);
        T impl = (T) rawClass.newInstance();
        services.add(impl);
      } catch (Exception t) {
        // Ignore.
      }
    }

    return services;
  }

  public static void readServiceFile(
      URL serviceUrl, Set<String> serviceClassNames) throws IOException {

    BufferedReader reader = null;
    InputStream inputStream = null;
    try {
      inputStream = serviceUrl.openStream();
      reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
      String line;

      while ((line = reader.readLine()) != null) {
        // Text from '#' onward is dropped and the rest trimmed, so the line "a.B # note" adds
        // "a.B" and blank or comment-only lines add nothing.
        int commentIndex = line.indexOf('#');
        if (commentIndex >= 0) {
          line = line.substring(0, commentIndex);
        }

        line = line.trim();
        if (line.length() == 0) {
          continue;
        }

        serviceClassNames.add(line);
      }
    } finally {
      IoUtils.close(reader);
      IoUtils.close(inputStream);
    }
  }

}
