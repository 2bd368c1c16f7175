package com.qualatro.moequest.module.lie;

import android.support.v4.app.Fragment;

/**
 * The stories list as a tab. No screen shows it yet.
 */
public class LieListFragment extends Fragment
{
}
