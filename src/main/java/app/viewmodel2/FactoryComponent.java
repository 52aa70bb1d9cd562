package app.viewmodel2;

/** Entry point looked up on the activity to build a {@link ViewModelFactory}. */
interface FactoryComponent {}
