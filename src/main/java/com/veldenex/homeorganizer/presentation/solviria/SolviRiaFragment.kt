package com.veldenex.homeorganizer.presentation.solviria

import D8.SolviRiaEntryPoint
import D8.SolviRiaFragmentArgs
import K8.Analytics
import P8.FragmentComponentManager
import P8.FragmentContextWrapper
import R8.GeneratedComponentManager
import T7.FragmentComponentImpl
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
import cachekey.ObjectKey
import com.veldenex.homeorganizer.databinding.SolviRiaBinding
import com.github.chrisbanes.photoview.PhotoView
import java.io.File
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.util.DefaultViewModelFactories
import app.util.FragmentGetContextFix
import app.util.Preconditions

/**
 * Fragment whose injected fields are filled on first attach from the generated component; the view
 * binding lives only between onCreateView and onDestroyView.
 */
class SolviRiaFragment : Fragment(), GeneratedComponentManager<Any> {
  lateinit var filesDir: File
  lateinit var cacheDir: File
  lateinit var analytics: Analytics
  private var viewBinding: SolviRiaBinding? = null
  private var contextAttached = false
  @Volatile
  private var componentManager: FragmentComponentManager? = null
  private var componentContext: FragmentContextWrapper? = null
  private val componentManagerLock = Any()
  private var injected = false
  private val navArgs: SolviRiaFragmentArgs by navArgs()
  val viewModel: SolviRiaViewModel by viewModels()
  private val photoResultLauncher =
      registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let {
          // A null stream from the resolver leaves the stored image untouched; otherwise the
          // picked content overwrites imageFile in full.
          requireContext().contentResolver.openInputStream(it)?.use { inputStream ->
            imageFile.outputStream().use { outputStream -> inputStream.copyTo(outputStream) }
          }
        }
      }
  private val secondResultLauncher =
      registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap?.let {
          imageFile.outputStream().use { outputStream ->
            it.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
          }
        }
      }
  /**
   * Lazy because filesDir is injected in onAttach, after field initialisers run; touching this
   * before attach would throw on the uninitialised lateinit.
   */
  private val imageFile: File by lazy { File(filesDir, navArgs.imagePath) }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    initContext()
    inject()
  }

  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    val wrapperContext = componentContext
    // A second attach must reach the same activity as the existing wrapper, since the wrapper and
    // injected fields are kept across attaches.
    Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
    initContext()
    inject()
  }

  override fun generatedComponent(): Any {
    // Double-checked creation: the volatile read skips the lock once set, and the inner check
    // stops two threads building separate managers.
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
    // Before the first attach this reports no context; once attached it always hands back the
    // wrapper, never the raw context.
    if (super.getContext() == null && !contextAttached) {
      return null
    }

    initContext()
    return componentContext
  }

  override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory())
  }

  private fun initContext() {
    if (componentContext == null) {
      componentContext = FragmentContextWrapper(super.getContext(), this)
      // Records whether getContext keeps returning the wrapper after detach, as decided by the fix
      // flag for this context.
      contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
    }
  }

  private fun inject() {
    if (!injected) {
      // Set before reading the component so a repeated onAttach call injects only once.
      injected = true
      val singletonComponent = (generatedComponent()
      as SolviRiaEntryPoint as FragmentComponentImpl).singletonComponent
      filesDir = singletonComponent.filesDirProvider.get()
      cacheDir = singletonComponent.cacheDirProvider.get()
      analytics = singletonComponent.analyticsProvider.get()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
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
    viewBinding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val vb = viewBinding!!
    val coverFile =
        File(filesDir, navArgs.imagePath)
    // Corner radius in pixels, shared by the rounded-corner transform.
    val margins = resources.getDimensionPixelSize(2131100438)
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
            // The binding may already be cleared if the view was destroyed before the load
            // finished.
            viewBinding?.let { fadeInView(it.jEditEdcCoverNameEditText) }
            // Returning false lets Glide still set the drawable on the target.
            return false
          }

          override fun onLoadFailed(
              e: GlideException?,
              model: Any?,
              target: Target<Drawable>,
              isFirstResource: Boolean
          ): Boolean {
            // Returning false lets Glide apply its normal failure handling.
            return false
          }
        })
    res.into(viewBinding!!.jEditCoverImageViewWrapper as PhotoView)
    val dataName = navArgs.name
    vb.jEditEdcCoverNameEditText.setText(dataName)
    // Starts hidden and fades in only after the image loads; a failed load leaves it invisible.
    vb.jEditEdcCoverNameEditText.alpha = 0f
    vb.jEditCamOnlyBtn.setOnClickListener { secondResultLauncher.launch(null) }
    vb.jEditHighResBtn.setOnClickListener { photoResultLauncher.launch("image/*") }
    vb.jEditGalleryOnlyBtn.setOnClickListener { photoResultLauncher.launch("image/*") }
    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.state.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collectLatest {
        // Leaves the screen only when both the update and the high-resolution update are flagged.
        if (it.data.isUpdated && it.data.isHighResUpdated) findNavController().navigateUp()
      }
    }
  }

  override fun onResume() {
    super.onResume()
    analytics.log("Photo shower", SolviRiaFragment::class.simpleName ?: "")
  }

  /**
   * Fade takes 300 ms after a 150 ms delay, so text appears as the crossfade settles.
   */
  private fun fadeInView(view: View) {
    view.animate().alpha(1f).setDuration(300).setStartDelay(150).start()
  }

  override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState)
    // Inflated views get the component-aware wrapper as their context.
    return baseLayoutInflater.cloneInContext(FragmentContextWrapper(baseLayoutInflater,
        this))
  }
}
