package cn.melrolin.tfblue_ticket.bean;

import java.util.List;

/**
 * Static lists of driven routes and current filing-line content, shared process-wide and null
 * until assigned.
 */
public class ARouterTicketStaticData {
    public static List<DrivenRoute> drivenRoutes;
    /* 当前的备案线路对象*/
    public static List<FilingLineDetail.Content> filingLineDetailContent;
}
