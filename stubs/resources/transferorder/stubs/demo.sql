-- Demo data: one client, one service location, the head-office org 01 and two orgs with
-- warehouses, three items, a financial year containing today, one MRS with two pending items,
-- stock, a two-level workflow and one saved transfer order with two items.

INSERT INTO APP$DS$ATT VALUES (373, 37, 'Within organisation');
INSERT INTO APP$DS$ATT VALUES (374, 37, 'Between organisations');
INSERT INTO APP$DS$ATT VALUES (375, 38, 'Authorised');
INSERT INTO APP$DS$ATT VALUES (376, 38, 'Open');
INSERT INTO APP$DS$ATT VALUES (428, 38, 'Forwarded');
INSERT INTO APP$DS$ATT VALUES (380, 39, 'Manual');
INSERT INTO APP$DS$ATT VALUES (381, 39, 'Material requisition');
INSERT INTO APP$DS$ATT VALUES (390, 40, 'MRS');

INSERT INTO APP$ORG VALUES ('C01', '01', 'Head office', '01');
INSERT INTO APP$ORG VALUES ('C01', '02', 'North plant', '01');
INSERT INTO APP$ORG VALUES ('C01', '03', 'South plant', '01');

INSERT INTO APP$WH$ORG VALUES ('C01', 1, '02', 'WH-N1', 'North main store');
INSERT INTO APP$WH$ORG VALUES ('C01', 1, '02', 'WH-N2', 'North spares store');
INSERT INTO APP$WH$ORG VALUES ('C01', 1, '03', 'WH-S1', 'South main store');

INSERT INTO MM$RQMT$AREA VALUES ('C01', 1, '02', 'RA-1', 'Assembly');
INSERT INTO MM$RQMT$AREA VALUES ('C01', 1, '02', 'RA-2', 'Maintenance');

INSERT INTO APP$USR VALUES (7, 'Asha');
INSERT INTO APP$USR VALUES (8, 'Ravi');
INSERT INTO APP$USR VALUES (9, 'Meena');

INSERT INTO APP$ITM$PRF VALUES ('C01', 1, '01', 'ITM-001', 'Hex bolt M8', 50, 'EA');
INSERT INTO APP$ITM$PRF VALUES ('C01', 1, '01', 'ITM-002', 'Lubricant oil', 51, 'LTR');
INSERT INTO APP$ITM$PRF VALUES ('C01', 1, '01', 'ITM-003', 'Safety gloves', 51, 'PR');
INSERT INTO APP$UOM$CONV VALUES ('C01', 1, 'ITM-001', 'BOX', 'EA', 12);

INSERT INTO APP$FY SELECT 'C01', ORG_ID, YEAR(CURRENT_DATE), DATE_TRUNC('YEAR', CURRENT_DATE),
    DATEADD(DAY, -1, DATEADD(YEAR, 1, DATE_TRUNC('YEAR', CURRENT_DATE))) FROM APP$ORG;

INSERT INTO MM$MRS$ITM VALUES ('C01', 1, '02', 'MRS-0001', 'ITM-001', 'BOX', 5, 'N');
INSERT INTO MM$MRS$ITM VALUES ('C01', 1, '02', 'MRS-0001', 'ITM-002', 'LTR', 20, 'N');

INSERT INTO MM$STK$SUMM VALUES ('C01', 1, '02', 'WH-N1', 'ITM-001', 600, 0);
INSERT INTO MM$STK$SUMM VALUES ('C01', 1, '02', 'WH-N1', 'ITM-002', 150, 0);
INSERT INTO MM$STK$SUMM VALUES ('C01', 1, '02', 'WH-N2', 'ITM-001', 240, 0);
INSERT INTO MM$STK$SUMM VALUES ('C01', 1, '02', 'WH-N2', 'ITM-003', 40, 0);
INSERT INTO MM$STK$SUMM VALUES ('C01', 1, '03', 'WH-S1', 'ITM-001', 100, 0);

-- Transfer orders (document number 21) within an org go through levels 1 and 2.
INSERT INTO APP$WF VALUES ('WF-TRF-373', 'C01', 1, '02', 21, 373);
INSERT INTO APP$WF$LVL VALUES ('WF-TRF-373', 1, 8);
INSERT INTO APP$WF$LVL VALUES ('WF-TRF-373', 2, 9);

INSERT INTO MM$TRF$ORD VALUES ('C01', 1, '02', 'TRF-DOC-0001', 'WH-N1', '1', CURRENT_DATE, YEAR(CURRENT_DATE), 373,
    '02', 'WH-N2', '02', 'WH-N1', NULL, NULL, 'N', 'N', 376, 7);
INSERT INTO MM$TRF$ORD$ITM VALUES ('C01', 1, '02', 'TRF-DOC-0001', 'ITM-001', 'BOX', 'EA', 12,
    2, 24, 2, 24, 0, 0, 0, 0, 2, 24, 'N');
INSERT INTO MM$TRF$ORD$ITM VALUES ('C01', 1, '02', 'TRF-DOC-0001', 'ITM-003', 'PR', 'PR', 1,
    10, 10, 10, 10, 0, 0, 0, 0, 10, 10, 'N');
INSERT INTO APP$ID$GEN VALUES (1, 'C01', '02', 'MM$TRF$ORD', YEAR(CURRENT_DATE), 1);
