/*
 * Runtime-retained annotation carrying a list of alternative names, which reflection can read at
 * run time.
 */
package app.serial;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Aliases {
  String[] names();
}
