/*
 * Shows one stored image from app storage on a zoomable view, with a name field and three click
 * handlers, and joins the fragment to Hilt by hand. Each attach runs initContext and then inject,
 * so filesDir, cacheDir and analytics are set before onCreate and onViewCreated use them.
 * onViewCreated loads navArgs.imagePath under filesDir through Glide and passes the loaded
 * drawable to the button styling. A collector started on the view lifecycle then follows
 * SolviRiaViewModel's state. The binding is only valid between onCreateView and onDestroyView.
 */
package com.veldenex.homeorganizer.presentation.solviria

import solviria.SolviRiaFragmentArgs
import analytics.Analytics
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import dagger.MembersInjector
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionInflater
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.veldenex.homeorganizer.databinding.SolviRiaBinding
import com.github.chrisbanes.photoview.PhotoView
import java.io.File
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.internal.Preconditions
import solviria.SolviRiaButtonsBinder
import solviria.SolviRiaCacheDirSupplier
import solviria.SolviRiaClickListener
import solviria.SolviRiaResultListener
import solviria.solviRiaLifecycleCollector

/**
 * Implementing GeneratedComponentManager lets Hilt reach this fragment's component through
 * generatedComponent().
 */
class SolviRiaFragment : Fragment(), GeneratedComponentManager<Any> {
  lateinit var filesDir: File
  lateinit var cacheDir: File
  lateinit var analytics: Analytics
  private var viewBinding: SolviRiaBinding? = null
  /**
   * Throws if read outside the onCreateView to onDestroyView window, because viewBinding is null
   * there.
   */
  val binding: SolviRiaBinding get() = viewBinding!!
  /**
   * Set from FragmentGetContextFix in initContext; when true, getContext keeps returning the
   * wrapper even after the base context is gone.
   */
  private var contextAttached = false
  @Volatile
  private var componentManager: FragmentComponentManager? = null
  private var componentContext: ContextWrapper? = null
  private val componentManagerLock = Any()
  /**
   * Both onAttach overloads can run for one attach, so this flag makes members get injected only
   * once.
   */
  private var injected = false
  val navArgs: SolviRiaFragmentArgs by navArgs()
  val viewModel: SolviRiaViewModel by viewModels()
  /** The camera's output: a content uri of the capture file ([cacheDir]), made on first use. */
  val lazyHolder = lazy(SolviRiaCacheDirSupplier(this, 0))
  // The camera writes the new photo to lazyHolder's uri; the gallery picker hands back a uri.
  val photoResultLauncher =
      registerForActivityResult(ActivityResultContracts.TakePicture(), SolviRiaResultListener(this, 0)::onActivityResult)
  /**
   * The picker's result goes to the listener built with index 1.
   */
  val secondResultLauncher =
      registerForActivityResult(ActivityResultContracts.PickVisualMedia(), SolviRiaResultListener(this, 1)::onActivityResult)
  /**
   * Lazy, because filesDir is only filled by inject during attach; it resolves the same path as
   * coverFile in onViewCreated.
   */
  private val imageFile: File by lazy { File(filesDir, navArgs.imagePath) }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Both calls do nothing after their first run, so repeating them here is harmless.
    initContext()
    inject()
  }

  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    val wrapperContext = componentContext
    // A second attach must come from the activity already wrapped in componentContext; a fragment
    // re-attached to a new activity fails this check.
    Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
    initContext()
    inject()
  }

  override fun generatedComponent(): Any {
    // Double-checked locking: after creation the lock is skipped, and the inner check stops two
    // threads from each building a manager.
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = FragmentComponentManager(this)
        }
      }
    }

    return componentManager!!.generatedComponent()
  }

  override fun getContext(): Context? {
    // Before attach, or after detach with the fix enabled, there is no context to give; otherwise
    // callers get the Hilt wrapper, not the raw context.
    if (super.getContext() == null && !contextAttached) {
      return null
    }

    initContext()
    return componentContext
  }

  /**
   * viewModels() goes through Hilt's factory, which wraps the default one, so SolviRiaViewModel
   * receives its injected dispatcher and repository.
   */
  override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.defaultViewModelProviderFactory)
  }

  private fun initContext() {
    if (componentContext == null) {
      // Built once; later attaches reuse this wrapper, which is why onAttach(Activity) checks that
      // the activity is the same.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
      contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
    }
  }

  private fun inject() {
    if (!injected) {
      injected = true
      // The fragment component (app.di.PageLambdas) fills filesDir, cacheDir and analytics.
      @Suppress("UNCHECKED_CAST")
      (generatedComponent() as MembersInjector<SolviRiaFragment>).injectMembers(this)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The platform move transition animates the shared element coming in from the previous screen.
    sharedElementEnterTransition =
        TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    val vb = SolviRiaBinding.inflate(inflater, container, false)
    viewBinding = vb
    val view = vb.root
    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the binding keeps views from being held after the view is destroyed.
    viewBinding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val vb = viewBinding!!
    val coverFile =
        File(filesDir, navArgs.imagePath)
    val margins = resources.getDimensionPixelSize(2131100438)
    // The last-modified time is the cache key, so a file rewritten at the same path gets a new
    // timestamp and Glide reloads it instead of reusing the old bitmap.
    val res = Glide.with(this).load(coverFile)
        .signature(ObjectKey(coverFile.lastModified()))
        .transform(FitCenter(), RoundedCorners(margins))
        .transition(DrawableTransitionOptions.withCrossFade())
        .listener(object : RequestListener<Drawable> {
          override fun onResourceReady(
              resource: Drawable,
              model: Any,
              target: Target<Drawable>?,
              dataSource: DataSource,
              isFirstResource: Boolean
          ): Boolean {
            // The load can finish after onDestroyView, so buttons are only restyled while a
            // binding still exists.
            viewBinding?.let { SolviRiaButtonsBinder(this@SolviRiaFragment).updateButtonStyles(resource) }
            // Returning false lets Glide still set the drawable into the PhotoView.
            return false
          }

          override fun onLoadFailed(
              e: GlideException?,
              model: Any?,
              target: Target<Drawable>,
              isFirstResource: Boolean
          ): Boolean {
            // False leaves the failure to Glide's normal handling for the target.
            return false
          }
        })
    // The cast needs the layout to declare this view as a PhotoView, or it throws
    // ClassCastException.
    res.into(viewBinding!!.jEditCoverImageViewWrapper as PhotoView)
    val dataName = navArgs.name
    vb.jEditEdcCoverNameEditText.setText(dataName)
    // The name starts fully transparent, and fadeInView brings it back.
    vb.jEditEdcCoverNameEditText.alpha = 0f
    // The index passed to each SolviRiaClickListener selects which action that view runs.
    vb.ivItemPhoto.setOnClickListener(SolviRiaClickListener(this, 0))
    vb.ceItemPhoto.setOnClickListener(SolviRiaClickListener(this, 1))
    vb.ceEditPhotoMode1.setOnClickListener(SolviRiaClickListener(this, 2))
    viewLifecycleOwner.lifecycleScope.launch {
      // Shows loading and errors, and leaves the screen once a change of the photo is stored.
      solviRiaLifecycleCollector(this@SolviRiaFragment, this@SolviRiaFragment)
    }
  }

  override fun onResume() {
    super.onResume()
    // simpleName can be null, and then an empty string is logged instead.
    analytics.logScreen("Photo shower", SolviRiaFragment::class.simpleName ?: "")
  }

  fun fadeInView(view: View) {
    // Waits 150 ms, then fades to full opacity over 300 ms.
    view.animate().alpha(1f).setDuration(300).setStartDelay(150).start()
  }

  override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    // Views inflated with this cloned inflater get the Hilt wrapper as their context.
    val baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState)
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater,
        this))
  }
}
