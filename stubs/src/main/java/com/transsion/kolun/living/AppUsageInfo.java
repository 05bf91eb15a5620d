// Stand-in for the Kolun platform's app usage record (com.transsion.kolun.living.AppUsageInfo); no caller reads its fields.
package com.transsion.kolun.living;

public class AppUsageInfo {
}
