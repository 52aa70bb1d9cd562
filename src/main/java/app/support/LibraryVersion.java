/*
 * Value object pairing a library name with a version string, with equality and hash code based on
 * both fields.
 */
package app.support;

import compose.ComposeNodeHelper;

public final class LibraryVersion{

  public final String libraryName;
  public final String version;

  public LibraryVersion(String libraryName, String version){
    this.libraryName = libraryName;
    // Only the version is checked here. A null libraryName is stored as given, and equals or
    // hashCode then throws NullPointerException when they dereference it.
    if (version == null) throw new NullPointerException("Null version");
    this.version = version;
  }

  @Override public final boolean equals(Object o){
    if (o == this) return true;
    if (o instanceof LibraryVersion){
      LibraryVersion other = (LibraryVersion) o;
      return libraryName.equals(other.libraryName) && version.equals(other.version);
    }
    return false;
  }

  @Override public final int hashCode(){
    // The name's hash is XORed with 0xf4243 (1000003 in decimal), multiplied by 1000003, then
    // XORed with the version's hash. Equal pairs therefore always get equal codes.
    return (libraryName.hashCode() ^ 0xf4243) * 1000003 ^ version.hashCode();
  }

  @Override public final String toString(){
    return ComposeNodeHelper.appendToString(new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version="), version, "}");
  }
}
