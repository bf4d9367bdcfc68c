/*
 * The shared view of scan findings that ProblemSet stores and MonitorShieldService filters.
 */
package ixnenor.qwerty.com.phoneinfo.model.interfaces;

/**
 * Something the scan reports: an installed app (AppProblem) or a setting of the phone
 * (SystemProblem).
 */
public interface IProblem {
    /**
     * ProblemSet writes these constant names into its files and tests for AppProblem when reading,
     * so renaming that constant makes stored app entries be dropped on read.
     */
    enum ProblemType {AppProblem, SystemProblem}

    ProblemType getType();

    boolean isDangerous();

    /**
     * The app's package, or null for a system problem.
     */
    String getPackageName();
}
