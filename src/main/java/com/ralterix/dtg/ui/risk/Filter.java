/*
 * Immutable filter description for a risk query: a Type with a query string, plus an optional risk
 * type and start and end dates, which the two-argument constructor leaves null.
 */
package com.ralterix.dtg.ui.risk;

import java.util.Date;

public class Filter {

    public final Type type;
    public final String query;
    public final String riskType;
    public final Date start;
    public final Date end;

    public Filter(Type type, String query) {
        this.type = type;
        this.query = query;
        this.riskType = null;
        this.start = null;
        this.end = null;
    }

    public Filter(Type type, String query, String riskType, Date start, Date end) {
        this.type = type;
        this.query = query;
        this.riskType = riskType;
        this.start = start;
        this.end = end;
    }

    public enum Type {
        ALL, ORDER_BY, WHERE, TERM_ALL, QUERY
    }
}
