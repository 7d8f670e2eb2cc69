package com.dalrera.android.services.core.internal.data.report;

/**
 * Answer of the Sun core usage report ({@code reportusage/v1}); its callers read nothing from it.
 */
public class ReportUsageResponse {
}
