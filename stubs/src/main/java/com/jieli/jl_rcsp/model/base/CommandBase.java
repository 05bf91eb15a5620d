// Stand-in for JieLi's RCSP watch protocol library (com.jieli.jl_rcsp): one protocol command.
package com.jieli.jl_rcsp.model.base;

public class CommandBase {
}
