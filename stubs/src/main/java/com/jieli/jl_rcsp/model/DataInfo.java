// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): one packet to send.
package com.jieli.jl_rcsp.model;

public class DataInfo {
}
