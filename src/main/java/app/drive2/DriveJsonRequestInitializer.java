package app.drive2;

import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.CommonGoogleClientRequestInitializer;

/** Allows for global customization of {@link DriveJsonRequest}: each request is initialized and then passed on to
 * {@link #initializeJsonRequest}. */
public abstract class DriveJsonRequestInitializer extends CommonGoogleClientRequestInitializer{

  /**
   * Both strings go to the superclass unchanged.
   */
  public DriveJsonRequestInitializer(String first, String second){
    super(first, second);
  }

  /** @param serviceBuilder initializer builder */
  public DriveJsonRequestInitializer(CommonGoogleClientRequestInitializer.Builder serviceBuilder){
    super(serviceBuilder);
  }

  /**
   * Final so the common initialization always runs first. Every request handled here must be a
   * DriveJsonRequest, or the cast throws ClassCastException.
   */
  @Override public final void initialize(AbstractGoogleClientRequest request){
    super.initialize(request);
    initializeJsonRequest((DriveJsonRequest) request);
  }

  /** Invoked for each request handled by {@link #initialize}. */
  public abstract void initializeJsonRequest(DriveJsonRequest request);
}
