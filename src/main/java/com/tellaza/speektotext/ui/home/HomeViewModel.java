package com.tellaza.speektotext.ui.home;

import androidx.lifecycle.ViewModel;

/**
 * HomeFragment's view model. The fragment only obtains it; it holds no data.
 */
public class HomeViewModel extends ViewModel {
}
