/*
 * Drives a simulated scan and the count display that follows it. startScan walks the given
 * packages on the shared executor. For each package it posts an EventBus event naming the
 * package's data directory and, when one matches, an event for that package's first problem. It
 * then posts one system problem and a finish event, so subscribers can animate progress and stop.
 * jumpTv plays a flying-digit animation between two text views and hands the final update to a
 * JumpListener. initTv fills the three counters from the problem list.
 */
package ixnenor.qwerty.com.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;
import ixnenor.qwerty.com.util.animation.AnimationHelper;
import ixnenor.qwerty.com.util.event.FinishScanEvent;
import ixnenor.qwerty.com.util.event.IProblemEvent;
import ixnenor.qwerty.com.util.event.PackageEvent;

public class FakeScanHelper {

    public static void startScan(final List<PackageInfo> packageInfos,final List<IProblem> problems,final JumpListener listener) {
        ExecutorController.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for (PackageInfo info : packageInfos) {
                    if (info != null && info.applicationInfo != null && info.applicationInfo.dataDir != null) {

                        String dataDir = info.applicationInfo.dataDir;

                        // Long paths are cut for display; a 50-character directory becomes its
                        // first 38 characters plus "...", 41 in all.
                        if (dataDir.length() > 40) {
                            dataDir = dataDir.substring(0, 38) + "...";
                        }

                        // Posted for every package with a data directory, whether or not a problem
                        // matches.
                        EventBus.getDefault().post(new PackageEvent(dataDir));

                        // report only the first problem belonging to this package
                        for (IProblem problem : problems) {
                            if (problem == null || problem.getPackageName() == null)
                                continue;

                            // Null entries and entries without a package name were skipped above,
                            // so this comparison cannot throw on the problem side.
                            if (problem.getPackageName().equals(info.packageName)) {

                                EventBus.getDefault().post(new IProblemEvent(problem));
                                break;
                            }

                        }
                    }

                    try {
                        // A 10 ms pause per package spaces out the events; 300 packages take about
                        // three seconds. An interruption is swallowed and the loop carries on.
                        Thread.sleep(10);
                    } catch (InterruptedException ignored) {

                    }
                }


                // Runs once after all packages: only the first SystemProblem in the list is
                // reported, and none if there is none.
                for (IProblem problem : problems) {
                    if (problem != null && problem.getType() == IProblem.ProblemType.SystemProblem) {
                        EventBus.getDefault().post(new IProblemEvent(problem));
                        break;
                    }
                }

                // Always posted last, after every package and problem event from this run.
                EventBus.getDefault().post(new FinishScanEvent());
            }
        });
    }

    public interface JumpListener{
        void onSetText(TextView appProblemView,int appProblem);
    }
    public static void jumpTv(Context context, ViewGroup viewGroup, final TextView finalTextView, final TextView v, final int appProblem, final JumpListener listener) {
        // A temporary view showing "1" is added to the parent hidden; the animation helper decides
        // when it appears and how it moves.
        final TextView jumpingView = new TextView(context);
        jumpingView.setText("1");
        jumpingView.setTextSize(58);
        jumpingView.setTextColor(context.getResources().getColor(android.R.color.white));

        viewGroup.addView(jumpingView);
        jumpingView.setVisibility(View.GONE);
        AnimationHelper.setupAnimation(v, jumpingView, finalTextView, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the temporary view again, but leaves it attached to the parent, so each
                // call adds one more child.
                jumpingView.setVisibility(View.GONE);
                // The caller's listener sets the final text, so what the counter shows after the
                // animation is up to that listener.
                listener.onSetText(finalTextView,appProblem);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @SuppressLint("SetTextI18n")
    public static void initTv(TextView appProblemView, TextView dangerousView,TextView systemProblemView, List<IProblem> problems, View viewEmptyScan) {

        int countDangerous = 0;
        int countApp = 0;
        int countSystem = 0;
        for (IProblem problem : problems) {
            if (problem != null) {
                if (problem.isDangerous()) {
                    countDangerous++;
                } else {
                    if (problem.getType() == IProblem.ProblemType.AppProblem) {
                        countApp++;
                    } else {
                        countSystem++;
                    }
                }

            }
        }
        dangerousView.setText("" + (countDangerous));
        appProblemView.setText("" + (countApp));
        systemProblemView.setText("" + (countSystem));

        // Hides the view only for an empty list; a list that holds only nulls still shows it, with
        // all three counts at zero.
        if(problems.isEmpty()){
            viewEmptyScan.setVisibility(View.GONE);
        }

    }
}
