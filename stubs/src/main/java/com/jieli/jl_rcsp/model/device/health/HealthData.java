// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): health data.
package com.jieli.jl_rcsp.model.device.health;

public class HealthData {
}
