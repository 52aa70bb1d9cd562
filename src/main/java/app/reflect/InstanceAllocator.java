/*
 * Picks, once at class initialization, a way to create objects of a given class without running
 * their constructors, and publishes it as the shared alloc instance. It tries sun.misc.Unsafe
 * first, then private hooks of ObjectStreamClass and ObjectInputStream reached by reflection, and
 * falls back to InstantiateArchitectNonSerializable when every lookup throws. Callers then only
 * use allocate.
 */
package app.reflect;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Abstract allocator for creating instances without calling constructors.
 */
public abstract class InstanceAllocator {
    public static final InstanceAllocator alloc;

    static {
        InstanceAllocator allocator;
        try {
            // Each strategy sits in its own nested catch, so a platform that hides Unsafe or
            // blocks setAccessible drops to the next strategy instead of failing class loading.
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field f = unsafeClass.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            Object unsafe = f.get(null);
            Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
            allocator = new InstantiateArchitectUnsafe(allocateInstance, unsafe);
        } catch (Exception e) {
            try {
                Method getConstructorId = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                getConstructorId.setAccessible(true);
                // The id is looked up for Object.class and handed to the allocator together with
                // the newInstance handle.
                int constructorId = (Integer) getConstructorId.invoke(null, Object.class);

                Method newInstance = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, int.class);
                newInstance.setAccessible(true);
                allocator = new InstantiateArchitectObjStrmClassReflection(constructorId, newInstance);
            } catch (Exception e2) {
                try {
                    Method newInstance = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
                    newInstance.setAccessible(true);
                    allocator = new InstantiateArchitectObjInputStreamReflection(newInstance);
                } catch (Exception e3) {
                    allocator = new InstantiateArchitectNonSerializable();
                }
            }
        }
        // Assigned once, after exactly one branch has set allocator, so the final field is never
        // left unset.
        alloc = allocator;
    }

    public abstract Object allocate(Class<?> cl) throws IllegalAccessException, InvocationTargetException;
}
