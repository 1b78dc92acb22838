/*
 * Tests two lookup helpers. The first is an IdentityCache whose keys match by reference, not by
 * equals. The second is ServiceProviders.loadServices, which reads provider files under
 * META-INF/services through a given class loader; Task is the provider named in the generated
 * file.
 */
package com.a.lookup;

import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Set;

public class LookupTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    public static class Task implements Runnable {
        @Override
        public void run() {
        }
    }

    @Test
    public void identityCacheMatchesKeysByIdentity() {
        IdentityCache<Object, String> cache = new IdentityCache<>(16);
        // new String makes a key equal in content to another "k" but not the same object.
        String key = new String("k");
        // put returns false for a new key and true when it replaces the value under the same
        // object.
        assertFalse(cache.put(key, "a"));
        assertNull(cache.get(new String("k")));
        assertTrue(cache.put(key, "b"));
        assertEquals("b", cache.get(key));
        // A Class key can be found again from its name through findClassByName.
        cache.put(Task.class, "task");
        assertSame(Task.class, cache.findClassByName(Task.class.getName()));
        assertNull(cache.findClassByName("no.Such"));
    }

    @Test
    public void loadServicesMakesOneInstancePerNamedClass() throws Exception {
        // Builds a services directory in a temporary folder so that the loader below finds it as a
        // classpath root.
        File services = new File(folder.getRoot(), "META-INF/services");
        services.mkdirs();
        // The content holds a comment line, a blank line, a name with trailing spaces and an
        // inline comment, and the same name again; because one instance is expected, all of this
        // must be skipped or merged.
        Files.write(new File(services, Runnable.class.getName()).toPath(),
                ("# tasks\n\n" + Task.class.getName() + "  # the one\n" + Task.class.getName() + "\n").getBytes(StandardCharsets.UTF_8));
        // The test's own loader is the parent, so Task resolves while the folder supplies the
        // services file.
        ClassLoader loader = new URLClassLoader(new URL[]{folder.getRoot().toURI().toURL()}, getClass().getClassLoader());
        Set<Runnable> found = ServiceProviders.loadServices(Runnable.class, loader);
        assertEquals(1, found.size());
        assertTrue(found.iterator().next() instanceof Task);
        // A second load also gives exactly one instance.
        assertEquals(1, ServiceProviders.loadServices(Runnable.class, loader).size());
        // A null loader gives an empty set.
        assertTrue(ServiceProviders.loadServices(Runnable.class, null).isEmpty());
    }
}
