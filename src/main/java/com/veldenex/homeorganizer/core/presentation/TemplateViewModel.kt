package com.veldenex.homeorganizer.core.presentation

import androidx.lifecycle.ViewModel

/**
 * The view model of screens that hold no state of their own; the component builds it without
 * arguments (ComponentProvider id 10).
 */
class TemplateViewModel : ViewModel()
