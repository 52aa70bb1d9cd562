/*
 * Runtime-retained annotation holding one discriminator string, which reflection can read at run
 * time.
 */
package app.serial;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Discriminator {
  String discriminator();
}
