/*
 * BaseFragment casts its Hilt component to this to inject ReportFragment.
 */
package app.learn.core.ui.report;

import com.ixnenix.specializedenglishgrammar.ui.report.ReportFragment;

public interface ReportInjector {
    public void inject(ReportFragment fragment);
}
