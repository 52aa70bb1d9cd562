/*
 * Marker interface that extends FactoryComponent and adds no members of its own.
 */
package app.viewmodel2;

public interface ViewModelComponent extends FactoryComponent {}
