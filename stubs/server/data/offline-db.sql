-- Stand-in for the enterprise server: the offline safety-data database (jyinsafety.db) that it serves
-- for download under /jyManagerInterface/upload/ and /jyCorpInterface/upload/.
-- Plain text, built into a SQLite file each time the server starts (standin.server.OfflineDbFiles).
-- Every table and column that the offline-data library's reads use, names in the case the code reads
-- them; a few sample rows per table. One statement per ';' at a line end; '--' lines are comments.
-- DB_VERSION.version_code is what the server's version XML gives as versionCode.

CREATE TABLE DB_VERSION (version_id INTEGER, version_code INTEGER, version_name TEXT, db_url TEXT, db_Update_Time TEXT);
INSERT INTO DB_VERSION VALUES (1, 3, '1.0.3', 'upload/jyinsafety.db', '2015-06-30 12:00:00');

-- 危化品类型: PARENT_ID 0 = top level; a child's ID is higher than its parent's
CREATE TABLE AQPT_CHEMICALS_TYPE (ID INTEGER PRIMARY KEY, MDANGER TEXT, NOTE TEXT, PARENT_ID TEXT, COUNT INTEGER, UPDATE_TIME TEXT, IS_DELE TEXT);
INSERT INTO AQPT_CHEMICALS_TYPE VALUES (1, '易燃液体', '第3类', '0', 3, '2015-06-01', '0');
INSERT INTO AQPT_CHEMICALS_TYPE VALUES (2, '中闪点液体', '闪点-18℃至23℃', '1', 2, '2015-06-01', '0');
INSERT INTO AQPT_CHEMICALS_TYPE VALUES (3, '低闪点液体', '闪点低于-18℃', '1', 1, '2015-06-01', '0');
INSERT INTO AQPT_CHEMICALS_TYPE VALUES (4, '压缩气体和液化气体', '第2类', '0', 2, '2015-06-01', '0');
INSERT INTO AQPT_CHEMICALS_TYPE VALUES (5, '有毒气体', NULL, '4', 1, '2015-06-01', '0');
INSERT INTO AQPT_CHEMICALS_TYPE VALUES (6, '不燃气体', NULL, '4', 1, '2015-06-01', '0');
INSERT INTO AQPT_CHEMICALS_TYPE VALUES (7, '腐蚀品', '第8类', '0', 2, '2015-06-01', '0');
INSERT INTO AQPT_CHEMICALS_TYPE VALUES (8, '酸性腐蚀品', NULL, '7', 1, '2015-06-01', '0');
INSERT INTO AQPT_CHEMICALS_TYPE VALUES (9, '碱性腐蚀品', NULL, '7', 1, '2015-06-01', '0');

-- 危化品: TYPE_ID = a child type's ID
CREATE TABLE AQPT_CHEMICALS (ID INTEGER PRIMARY KEY, TYPE_ID TEXT, TYPE_P_ID TEXT, NAME TEXT, ENNAME TEXT, FORMULA TEXT, MOLECULARWEIGHT TEXT,
  ALIAS TEXT, ENALIAS TEXT, DESCR TEXT, EMGERENCY TEXT, PROTECTION TEXT, PHYSICALPROPERTY TEXT, CHEMICALPROPERTY TEXT, HEALTHYHARM TEXT,
  CASNO TEXT, DANGERCARGONO TEXT, STORE TEXT, TRANSPORT TEXT, METLINGPOINT TEXT, BOILINGPOINT TEXT, RELATIVEDENSITY TEXT,
  CRITICALTEMPERATURE TEXT, CRITICALPRESSURE TEXT, FLASHPOINT TEXT, MELTINGPROPERTY TEXT, AVOIDMATERIALS TEXT, FIREFIGHTING TEXT,
  NOTE TEXT, MAINUSES TEXT, SELFHELP TEXT, RELATEDDOCS TEXT, UPDATETIME TEXT, IS_DELE TEXT);
INSERT INTO AQPT_CHEMICALS VALUES (1, '2', '1', '苯', 'Benzene', 'C6H6', '78.11', '纯苯', 'Benzol', '无色透明液体，有强烈芳香味。',
  '切断火源，尽可能切断泄漏源，用活性炭或其它惰性材料吸收。', '佩戴防毒面具，穿防静电工作服，戴橡胶手套。', '无色透明液体，不溶于水，溶于醇、醚等有机溶剂。',
  '易燃，与氧化剂能发生强烈反应。', '高浓度苯对中枢神经系统有麻醉作用；长期接触可损害造血系统。',
  '71-43-2', '32050', '储存于阴凉、通风的库房，远离火种、热源。', '运输时运输车辆应配备相应品种和数量的消防器材。', '5.5℃', '80.1℃', '0.88',
  '289.5℃', '4.92MPa', '-11℃', '爆炸下限1.2%，上限8.0%', '强氧化剂', '喷水冷却容器，用泡沫、干粉、二氧化碳、砂土灭火。',
  NULL, '用作溶剂及合成原料。', '迅速脱离现场至空气新鲜处，就医。', 'GB 12268', '2015-06-01', '0');
INSERT INTO AQPT_CHEMICALS VALUES (2, '2', '1', '甲苯', 'Toluene', 'C7H8', '92.14', '甲基苯', 'Methylbenzene', '无色透明液体，有类似苯的芳香气味。',
  '切断火源，用砂土或其它不燃材料吸附。', '佩戴过滤式防毒面具，戴化学安全防护眼镜。', '不溶于水，可混溶于苯、醇、醚等多数有机溶剂。',
  '易燃，蒸气与空气可形成爆炸性混合物。', '对皮肤、粘膜有刺激性，对中枢神经系统有麻醉作用。',
  '108-88-3', '32052', '储存于阴凉、通风的库房，保持容器密封。', '夏季最好早晚运输。', '-94.9℃', '110.6℃', '0.87',
  '318.6℃', '4.11MPa', '4℃', '爆炸下限1.2%，上限7.0%', '强氧化剂', '用泡沫、干粉、二氧化碳、砂土灭火。',
  NULL, '用于掺合汽油组成及作为生产甲苯衍生物的原料。', '脱离现场至空气新鲜处，就医。', NULL, '2015-06-01', '0');
INSERT INTO AQPT_CHEMICALS VALUES (3, '3', '1', '乙醚', 'Ethyl ether', 'C4H10O', '74.12', '二乙醚', 'Diethyl ether', '无色透明液体，有芳香气味，极易挥发。',
  '切断火源，用活性炭或其它惰性材料吸收。', '戴化学安全防护眼镜，穿防静电工作服。', '微溶于水，溶于乙醇、苯等多数有机溶剂。',
  '极易燃，在空气中久置能生成有爆炸性的过氧化物。', '主要作用为全身麻醉。',
  '60-29-7', '31026', '储存于阴凉、通风的库房，库温不宜超过29℃。', '运输时应避免日晒雨淋。', '-116.2℃', '34.6℃', '0.71',
  '194℃', '3.61MPa', '-45℃', '爆炸下限1.9%，上限36.0%', '强氧化剂、氧、氯', '用抗溶性泡沫、二氧化碳、干粉、砂土灭火。',
  NULL, '用作溶剂、麻醉剂。', '脱离现场至空气新鲜处，就医。', NULL, '2015-06-01', '0');
INSERT INTO AQPT_CHEMICALS VALUES (4, '5', '4', '氯气', 'Chlorine', 'Cl2', '70.91', '氯', 'Chlorine gas', '黄绿色有刺激性气味的气体。',
  '迅速撤离泄漏污染区人员至上风处，并立即隔离。', '空气中浓度超标时，佩戴自给式呼吸器。', '微溶于水，溶于碱、氯化物和醇类。',
  '助燃，与许多化学品反应引起燃烧或爆炸。', '对眼、呼吸道粘膜有刺激作用。',
  '7782-50-5', '23002', '储存于阴凉、通风的有毒气体专用库房。', '采用钢瓶运输时必须戴好钢瓶上的安全帽。', '-101℃', '-34.5℃', '1.47',
  '144℃', '7.71MPa', NULL, NULL, '易燃或可燃物、醇类、乙醚、氢', '本品不燃，消防人员必须佩戴防毒面具。',
  NULL, '用于漂白、制造氯化合物、盐酸等。', '迅速脱离现场至空气新鲜处，保持呼吸道通畅。', NULL, '2015-06-01', '0');
INSERT INTO AQPT_CHEMICALS VALUES (5, '6', '4', '氮气', 'Nitrogen', 'N2', '28.01', '氮', 'Nitrogen gas', '无色无臭气体。',
  '迅速撤离泄漏污染区人员至上风处，合理通风。', '一般不需特殊防护，高浓度接触时可佩戴自给式呼吸器。', '微溶于水、乙醇。',
  '化学性质不活泼。', '空气中氮气含量过高，使吸入气氧分压下降，引起缺氧窒息。',
  '7727-37-9', '22005', '储存于阴凉、通风的不燃气体专用库房。', '运输时钢瓶一般平放。', '-209.8℃', '-195.6℃', '0.81',
  '-147℃', '3.40MPa', NULL, NULL, NULL, '本品不燃，切断气源，喷水冷却容器。',
  NULL, '用于合成氨，制硝酸，用作物质保护剂、冷冻剂。', '迅速脱离现场至空气新鲜处。', NULL, '2015-06-01', '0');
INSERT INTO AQPT_CHEMICALS VALUES (6, '8', '7', '硫酸', 'Sulfuric acid', 'H2SO4', '98.08', '磺镪水', 'Oil of vitriol', '纯品为无色透明油状液体，无臭。',
  '用砂土、干燥石灰或苏打灰混合，也可以用大量水冲洗。', '戴橡胶耐酸碱手套，穿橡胶耐酸碱服。', '与水混溶。',
  '遇水大量放热，可发生沸溅；与易燃物和可燃物接触会发生剧烈反应。', '对皮肤、粘膜等组织有强烈的刺激和腐蚀作用。',
  '7664-93-9', '81007', '储存于阴凉、通风的库房，应与易燃物、碱类分开存放。', '起运时包装要完整，装载应稳妥。', '10.5℃', '330.0℃', '1.83',
  NULL, NULL, NULL, NULL, '碱类、碱金属、水、强还原剂', '消防人员必须穿全身耐酸碱消防服，用干粉、二氧化碳、砂土灭火，避免水流冲击物品。',
  NULL, '用于生产化学肥料，在化工、医药、塑料等工业也有广泛的应用。', '立即脱去污染的衣着，用大量流动清水冲洗至少15分钟，就医。', NULL, '2015-06-01', '0');
INSERT INTO AQPT_CHEMICALS VALUES (7, '9', '7', '氢氧化钠', 'Sodium hydroxide', 'NaOH', '40.01', '烧碱', 'Caustic soda', '白色不透明固体，易潮解。',
  '用洁净的铲子收集于干燥、洁净、有盖的容器中。', '戴橡胶耐酸碱手套，穿防腐工作服。', '易溶于水、乙醇、甘油，不溶于丙酮。',
  '与酸发生中和反应并放热，遇潮时对铝、锌和锡有腐蚀性。', '有强烈刺激和腐蚀性，粉尘刺激眼和呼吸道。',
  '1310-73-2', '82001', '储存于阴凉、干燥、通风良好的库房，与酸类分开存放。', '运输时包装要完整。', '318.4℃', '1390℃', '2.12',
  NULL, NULL, NULL, NULL, '强酸、易燃或可燃物、水', '用水、砂土扑救，但须防止物品遇水产生飞溅。',
  NULL, '用于肥皂工业、石油精炼、造纸等。', '立即脱去污染的衣着，用大量流动清水冲洗至少15分钟，就医。', NULL, '2015-06-01', '0');

-- 法律法规类型、法规、章节、条款
CREATE TABLE AQPT_LAW_TYPE (LAWID INTEGER PRIMARY KEY, NAME TEXT, NOTE TEXT, PARENT_ID INTEGER, COUNT INTEGER, UPDATE_TIME TEXT, IS_DELE TEXT);
INSERT INTO AQPT_LAW_TYPE VALUES (1, '法律', '全国人民代表大会及其常务委员会制定', 0, 2, '2015-06-01', '0');
INSERT INTO AQPT_LAW_TYPE VALUES (2, '行政法规', '国务院制定', 0, 1, '2015-06-01', '0');
INSERT INTO AQPT_LAW_TYPE VALUES (3, '部门规章', '国务院各部门制定', 0, 1, '2015-06-01', '0');

CREATE TABLE AQPT_LAW (LAWDOCID INTEGER PRIMARY KEY, TYPE_LAWID TEXT, NAME TEXT, DOC_SN TEXT, PROMULGATOR TEXT, EFFECTIVEDATE TEXT,
  PROMULGATEDATE TEXT, TEXTTAG TEXT, IS_DELE TEXT);
INSERT INTO AQPT_LAW VALUES (1, '1', '中华人民共和国安全生产法', '主席令第13号', '全国人民代表大会常务委员会', '2014-12-01', '2014-08-31', '1', '0');
INSERT INTO AQPT_LAW VALUES (2, '1', '中华人民共和国职业病防治法', '主席令第52号', '全国人民代表大会常务委员会', '2011-12-31', '2011-12-31', '1', '0');
INSERT INTO AQPT_LAW VALUES (3, '2', '危险化学品安全管理条例', '国务院令第591号', '国务院', '2011-12-01', '2011-03-02', '1', '0');
INSERT INTO AQPT_LAW VALUES (4, '3', '生产安全事故应急预案管理办法', '第17号令', '国家安全生产监督管理总局', '2009-05-01', '2009-04-01', '1', '0');

CREATE TABLE AQPT_LAW_CHAPTER (ID INTEGER PRIMARY KEY, CYCLE TEXT, DIRTITLE TEXT, LAW_DOC_ID INTEGER, UPDATETIME TEXT, IS_DELE TEXT);
INSERT INTO AQPT_LAW_CHAPTER VALUES (1, '1', '第一章 总则', 1, '2015-06-01', '0');
INSERT INTO AQPT_LAW_CHAPTER VALUES (2, '2', '第二章 生产经营单位的安全生产保障', 1, '2015-06-01', '0');
INSERT INTO AQPT_LAW_CHAPTER VALUES (3, '3', '第三章 从业人员的安全生产权利义务', 1, '2015-06-01', '0');
INSERT INTO AQPT_LAW_CHAPTER VALUES (4, '1', '第一章 总则', 2, '2015-06-01', '0');
INSERT INTO AQPT_LAW_CHAPTER VALUES (5, '2', '第二章 前期预防', 2, '2015-06-01', '0');
INSERT INTO AQPT_LAW_CHAPTER VALUES (6, '1', '第一章 总则', 3, '2015-06-01', '0');
INSERT INTO AQPT_LAW_CHAPTER VALUES (7, '1', '第一章 总则', 4, '2015-06-01', '0');

CREATE TABLE AQPT_LAW_ARTICLE (ID INTEGER PRIMARY KEY, CONTENT TEXT, LAW_CHAPTER_ID TEXT, UPDATE_TIME TEXT, IS_DELE TEXT);
INSERT INTO AQPT_LAW_ARTICLE VALUES (1, '第一条 为了加强安全生产工作，防止和减少生产安全事故，保障人民群众生命和财产安全，促进经济社会持续健康发展，制定本法。', '1', '2015-06-01', '0');
INSERT INTO AQPT_LAW_ARTICLE VALUES (2, '第二条 在中华人民共和国领域内从事生产经营活动的单位的安全生产，适用本法。', '1', '2015-06-01', '0');
INSERT INTO AQPT_LAW_ARTICLE VALUES (3, '第三条 安全生产工作应当以人为本，坚持安全发展，坚持安全第一、预防为主、综合治理的方针。', '1', '2015-06-01', '0');
INSERT INTO AQPT_LAW_ARTICLE VALUES (4, '第十七条 生产经营单位应当具备本法和有关法律、行政法规和国家标准或者行业标准规定的安全生产条件。', '2', '2015-06-01', '0');
INSERT INTO AQPT_LAW_ARTICLE VALUES (5, '第十八条 生产经营单位的主要负责人对本单位安全生产工作负有建立、健全本单位安全生产责任制等职责。', '2', '2015-06-01', '0');
INSERT INTO AQPT_LAW_ARTICLE VALUES (6, '第四十九条 生产经营单位与从业人员订立的劳动合同，应当载明有关保障从业人员劳动安全、防止职业危害的事项。', '3', '2015-06-01', '0');
INSERT INTO AQPT_LAW_ARTICLE VALUES (7, '第一条 为了预防、控制和消除职业病危害，防治职业病，保护劳动者健康及其相关权益，制定本法。', '4', '2015-06-01', '0');
INSERT INTO AQPT_LAW_ARTICLE VALUES (8, '第十四条 用人单位应当依照法律、法规要求，严格遵守国家职业卫生标准，落实职业病预防措施。', '5', '2015-06-01', '0');
INSERT INTO AQPT_LAW_ARTICLE VALUES (9, '第一条 为了加强危险化学品的安全管理，预防和减少危险化学品事故，制定本条例。', '6', '2015-06-01', '0');
INSERT INTO AQPT_LAW_ARTICLE VALUES (10, '第一条 为规范生产安全事故应急预案管理工作，迅速有效处置生产安全事故，制定本办法。', '7', '2015-06-01', '0');

-- 技术标准类型、标准、条文. Besides the DDL's CRIT_TYPE and CRITID, AQPT_STANDARD has CRIT_ID (named by the
-- standard body query) and CRITTYPE_CTID (named by the first commit's standard list query); each pair is
-- filled alike.
CREATE TABLE AQPT_STANDARD_TYPE (CTID INTEGER PRIMARY KEY, NAME TEXT, NOTE TEXT, COUNT INTEGER, UPDATETIME TEXT, IS_DELE TEXT);
INSERT INTO AQPT_STANDARD_TYPE VALUES (1, '国家标准', NULL, 2, '2015-06-01', '0');
INSERT INTO AQPT_STANDARD_TYPE VALUES (2, '行业标准', NULL, 2, '2015-06-01', '0');

CREATE TABLE AQPT_STANDARD (CRITID INTEGER PRIMARY KEY, NAME TEXT, BODY_TEXT TEXT, PROMULGATOR TEXT, DOC_SN TEXT, EFFECTIVEDATE TEXT,
  PROMULGATEDATE TEXT, TEXTTAG TEXT, CRIT_TYPE TEXT, CRITTYPE_CTID INTEGER, CRIT_ID INTEGER);
INSERT INTO AQPT_STANDARD VALUES (1, '危险化学品重大危险源辨识', '本标准规定了辨识危险化学品重大危险源的依据和方法。', '国家质量监督检验检疫总局', 'GB 18218-2009', '2009-12-01', '2009-03-31', '1', '1', 1, 1);
INSERT INTO AQPT_STANDARD VALUES (2, '常用化学危险品贮存通则', '本标准规定了常用化学危险品贮存的基本要求。', '国家技术监督局', 'GB 15603-1995', '1996-02-01', '1995-07-26', '1', '1', 1, 2);
INSERT INTO AQPT_STANDARD VALUES (3, '企业安全生产标准化基本规范', '本标准规定了企业安全生产标准化管理体系建立、保持与评定的原则和一般要求。', '国家安全生产监督管理总局', 'AQ/T 9006-2010', '2011-05-01', '2010-04-20', '1', '2', 2, 3);
INSERT INTO AQPT_STANDARD VALUES (4, '生产经营单位安全生产事故应急预案编制导则', '本标准规定了生产经营单位编制安全生产事故应急预案的程序、内容和要素等基本要求。', '国家安全生产监督管理总局', 'AQ/T 9002-2006', '2006-11-01', '2006-09-20', '1', '2', 2, 4);

-- SECTION NULL or '' = a chapter row; the rows under it have the same CHAPTER
CREATE TABLE AQPT_STANDARD_ARTICLE (ID INTEGER PRIMARY KEY, CRI_CRITID INTEGER, CHAPTER INTEGER, ARTICLE INTEGER, SECTION TEXT, CONTENT TEXT,
  COUNT INTEGER, UPDATE_TIME TEXT, IS_DELE TEXT);
INSERT INTO AQPT_STANDARD_ARTICLE VALUES (1, 1, 1, 0, NULL, '1 范围', 0, '2015-06-01', '0');
INSERT INTO AQPT_STANDARD_ARTICLE VALUES (2, 1, 1, 1, '1.1', '本标准规定了辨识危险化学品重大危险源的依据和方法。', 0, '2015-06-01', '0');
INSERT INTO AQPT_STANDARD_ARTICLE VALUES (3, 1, 2, 0, '', '2 术语和定义', 0, '2015-06-01', '0');
INSERT INTO AQPT_STANDARD_ARTICLE VALUES (4, 1, 2, 1, '2.1', '危险化学品：具有易燃、易爆、有毒、有害等特性，会对人员、设施、环境造成伤害或损害的化学品。', 0, '2015-06-01', '0');
INSERT INTO AQPT_STANDARD_ARTICLE VALUES (5, 3, 1, 0, NULL, '1 范围', 0, '2015-06-01', '0');
INSERT INTO AQPT_STANDARD_ARTICLE VALUES (6, 3, 1, 1, '1.1', '本标准适用于工矿企业开展安全生产标准化工作以及对标准化工作的咨询、服务和评审。', 0, '2015-06-01', '0');

-- 事故案例类型、事故案例 (BODYTEXT is HTML)
CREATE TABLE AQPT_ACCIDENT_TYPE (ATID INTEGER PRIMARY KEY, NAME TEXT, NOTE TEXT, ORDERNO TEXT, UPDATETIME TEXT, COUNT TEXT, IS_DELE TEXT);
INSERT INTO AQPT_ACCIDENT_TYPE VALUES (1, '火灾爆炸', NULL, '1', '2015-06-01', '2', '0');
INSERT INTO AQPT_ACCIDENT_TYPE VALUES (2, '中毒窒息', NULL, '2', '2015-06-01', '1', '0');
INSERT INTO AQPT_ACCIDENT_TYPE VALUES (3, '机械伤害', NULL, '3', '2015-06-01', '1', '0');

CREATE TABLE AQPT_ACCIDENT (ACCID INTEGER PRIMARY KEY, NAME TEXT, BODYTEXT TEXT, ACCFROM TEXT, EFFECTIVE_DATE TEXT, TYPE_ATID TEXT, IS_DELE TEXT);
INSERT INTO AQPT_ACCIDENT VALUES (1, '某化工厂储罐检修动火爆炸事故', '<p><b>事故经过：</b>检修人员在未清洗置换的储罐上动火作业，罐内残存可燃气体发生爆炸。</p><p><b>事故原因：</b>未办理动火作业许可，未进行气体分析。</p>', '安全生产事故案例汇编', '2014-05-12', '1', '0');
INSERT INTO AQPT_ACCIDENT VALUES (2, '某仓库电气线路短路引发火灾事故', '<p><b>事故经过：</b>仓库内私拉乱接的电线短路起火，引燃堆放的包装材料。</p><p><b>事故原因：</b>电气线路老化，违规使用大功率电器。</p>', '安全生产事故案例汇编', '2013-11-03', '1', '0');
INSERT INTO AQPT_ACCIDENT VALUES (3, '某污水处理池清淤硫化氢中毒事故', '<p><b>事故经过：</b>作业人员未检测即进入污水池清淤，吸入硫化氢中毒，施救人员盲目施救导致伤亡扩大。</p><p><b>事故原因：</b>有限空间作业未执行先通风、再检测、后作业的规定。</p>', '有限空间事故案例', '2014-08-20', '2', '0');
INSERT INTO AQPT_ACCIDENT VALUES (4, '某机械厂冲床伤手事故', '<p><b>事故经过：</b>操作工在冲床工作时用手取放工件，被滑块压伤手指。</p><p><b>事故原因：</b>安全防护装置失效，违章操作。</p>', '机械伤害事故案例', '2012-03-15', '3', '0');

-- 应急预案类型、应急预案 (BODYTEXT is HTML)
CREATE TABLE AQPT_PLAY_TYPE (ID INTEGER PRIMARY KEY, NAME TEXT, NOTE TEXT, SORT INTEGER, DESCR TEXT, COUNT INTEGER);
INSERT INTO AQPT_PLAY_TYPE VALUES (1, '综合应急预案', NULL, 1, '生产经营单位应急预案体系的总纲', 1);
INSERT INTO AQPT_PLAY_TYPE VALUES (2, '专项应急预案', NULL, 2, '针对具体的事故类别、危险源和应急保障而制定', 2);
INSERT INTO AQPT_PLAY_TYPE VALUES (3, '现场处置方案', NULL, 3, '针对具体的装置、场所或设施、岗位所制定', 1);

CREATE TABLE AQPT_EMERGENCY_PLAN (EPID INTEGER PRIMARY KEY, TYPE_ID INTEGER, NAME TEXT, BODYTEXT TEXT, EFFECTIVEDATE TEXT);
INSERT INTO AQPT_EMERGENCY_PLAN VALUES (1, 1, '企业生产安全事故综合应急预案', '<p>1 总则</p><p>1.1 编制目的：规范本单位应急管理工作，提高应对和防范事故的能力。</p>', '2014-01-01');
INSERT INTO AQPT_EMERGENCY_PLAN VALUES (2, 2, '危险化学品泄漏事故专项应急预案', '<p>1 事故类型和危害程度分析</p><p>2 应急处置基本原则：以人为本，先控制后处置。</p>', '2014-03-01');
INSERT INTO AQPT_EMERGENCY_PLAN VALUES (3, 2, '火灾事故专项应急预案', '<p>1 事故特征</p><p>2 应急组织机构及职责</p><p>3 处置程序</p>', '2013-09-01');
INSERT INTO AQPT_EMERGENCY_PLAN VALUES (4, 3, '有限空间作业中毒窒息现场处置方案', '<p>1 事故特征</p><p>2 现场应急处置：立即停止作业，通风，佩戴空气呼吸器施救。</p>', '2014-06-01');

-- 职业病类型 (top level: PARENT_ID NULL or ''), 危害因素、职业病 (TYPE_ID = a sub-type's ID)
CREATE TABLE AQPT_OCC_DISEASE_TYPE (ID INTEGER PRIMARY KEY, NAME TEXT, NOTE TEXT, PARENT_ID TEXT);
INSERT INTO AQPT_OCC_DISEASE_TYPE VALUES (1, '职业性尘肺病及其他呼吸系统疾病', NULL, NULL);
INSERT INTO AQPT_OCC_DISEASE_TYPE VALUES (2, '职业性化学中毒', NULL, '');
INSERT INTO AQPT_OCC_DISEASE_TYPE VALUES (3, '尘肺病', NULL, '1');
INSERT INTO AQPT_OCC_DISEASE_TYPE VALUES (4, '其他呼吸系统疾病', NULL, '1');
INSERT INTO AQPT_OCC_DISEASE_TYPE VALUES (5, '金属及类金属中毒', NULL, '2');
INSERT INTO AQPT_OCC_DISEASE_TYPE VALUES (6, '有机溶剂中毒', NULL, '2');

CREATE TABLE AQPT_OCC_HAZARD_FACTOR (ID INTEGER PRIMARY KEY, NAME TEXT);
INSERT INTO AQPT_OCC_HAZARD_FACTOR VALUES (1, '矽尘');
INSERT INTO AQPT_OCC_HAZARD_FACTOR VALUES (2, '煤尘');
INSERT INTO AQPT_OCC_HAZARD_FACTOR VALUES (3, '铅及其化合物');
INSERT INTO AQPT_OCC_HAZARD_FACTOR VALUES (4, '苯');

CREATE TABLE AQPT_OCC_DISEASE (ODID INTEGER PRIMARY KEY, NAME TEXT, ENNAME TEXT, TYPE_ID INTEGER, FACTOR_ID INTEGER, DEFINITION TEXT,
  DISEASENO TEXT, RELATEDSTARDARD TEXT, BODYORGAN TEXT, DEPARTMENT TEXT, SYMPTOM TEXT, RELATEDSICKNESS TEXT, ASSAY TEXT,
  MANIFESTATION TEXT, TREATMENT TEXT, PROTECTION TEXT, NOTE TEXT);
INSERT INTO AQPT_OCC_DISEASE VALUES (1, '矽肺', 'Silicosis', 3, 1, '在职业活动中长期吸入游离二氧化硅含量较高的粉尘而引起的以肺组织纤维化为主的疾病。',
  '1-1', 'GBZ 70', '肺', '职业病科、呼吸内科', '咳嗽、咳痰、胸闷、气短', '肺结核', '胸部X射线检查、肺功能检查',
  '早期可无明显症状，随病情进展出现呼吸困难。', '脱离粉尘作业，对症治疗，防治并发症。', '湿式作业，通风除尘，个人防护。', NULL);
INSERT INTO AQPT_OCC_DISEASE VALUES (2, '煤工尘肺', 'Coal worker''s pneumoconiosis', 3, 2, '煤矿工人长期吸入生产环境中粉尘所引起的尘肺的总称。',
  '1-2', 'GBZ 70', '肺', '职业病科、呼吸内科', '咳嗽、咳痰、气短', '慢性支气管炎、肺气肿', '胸部X射线检查',
  '病程进展缓慢，晚期出现呼吸功能不全。', '脱离粉尘作业，对症治疗。', '综合防尘措施，定期职业健康检查。', NULL);
INSERT INTO AQPT_OCC_DISEASE VALUES (3, '职业性哮喘', 'Occupational asthma', 4, NULL, '在职业活动中吸入变应原后引起的以间歇发作性喘息为特征的气道疾病。',
  '1-15', 'GBZ 57', '肺、支气管', '呼吸内科', '发作性喘息、胸闷、咳嗽', '过敏性鼻炎', '肺功能检查、支气管激发试验',
  '接触变应原后出现哮喘发作，脱离后缓解。', '脱离接触，平喘、抗炎治疗。', '控制变应原，加强个人防护。', NULL);
INSERT INTO AQPT_OCC_DISEASE VALUES (4, '职业性慢性铅中毒', 'Occupational chronic lead poisoning', 5, 3, '劳动者在职业活动中较长时期接触铅烟或铅尘所致的以神经、消化、造血系统障碍为主的全身性疾病。',
  '3-1', 'GBZ 37', '神经系统、消化系统、造血系统', '职业病科', '头晕、乏力、腹绞痛', '贫血', '血铅、尿铅测定',
  '可有类神经症、腹绞痛、贫血等表现。', '驱铅治疗，对症治疗。', '改革工艺，通风排毒，个人防护。', NULL);
INSERT INTO AQPT_OCC_DISEASE VALUES (5, '职业性慢性苯中毒', 'Occupational chronic benzene poisoning', 6, 4, '劳动者在职业活动中较长时期接触苯蒸气所致的以造血系统损害为主要表现的全身性疾病。',
  '3-38', 'GBZ 68', '造血系统', '职业病科、血液科', '头晕、头痛、乏力、易感染、出血倾向', '再生障碍性贫血、白血病', '血常规、骨髓检查',
  '白细胞减少，严重者出现全血细胞减少。', '脱离接触，对症治疗。', '以无毒或低毒物质代替苯，加强通风。', NULL);
