package com.zennolio.game.sdk;

/**
 * Holds a game role's server, guild and progress data; dataType tells which TYPE_ event it
 * describes.
 */
public class XXUserExtraData {
	public static final int TYPE_SELECT_SERVER = 1;
	/**
	 * Each type is one more than the previous, so the values run 1 to 5: select server 1, create
	 * role 2, enter game 3, level up 4, exit game 5. Inserting a constant shifts every later
	 * value.
	 */
	public static final int TYPE_CREATE_ROLE = TYPE_SELECT_SERVER + 1;
	public static final int TYPE_ENTER_GAME = TYPE_CREATE_ROLE + 1;
	public static final int TYPE_LEVEL_UP = TYPE_ENTER_GAME + 1;
	public static final int TYPE_EXIT_GAME = TYPE_LEVEL_UP + 1;

	/**
	 * Stays 0 until set, which matches none of the TYPE_ constants.
	 */
	private int dataType;

	// 角色ID
	private String roleID;
	// 角色等级
	private String roleLevel;
	// 服务器ID
	private String serverID;
	// 服务器名称
	private String serverName;
	// 工会ID
	private String guildId;
	// 角色性别
	private String gender;
	// 工会名称
	private String guildName;
	//职业名称
	private String profession;
	// 角色名称
	private String roleName;
	// 工会等级
	private String guildLevel;
	// 工会队长
	private String guildLeader;
	// 角色数金钱值
	private String moneyNum;
	// 角色创建时间
	private long roleCreateTime;
	// 角色战力
	private long power;
	// vip等级
	private int vip;
	//职业id
	private int professionid;
	/**
	 * Like the other fields, these four stay 0 or null until their setters run.
	 */
	private int professionroleid;
	private  String professionrolename;
	private int guildroleid;
	private String guildrolename;

	/**
	 * 设置数据类型
	 * 
	 * @param dataType
	 */
	public void setDataType(int dataType) {
		// Stored unchecked, so values outside 1 to 5 are kept as given.
		this.dataType = dataType;
	}

	/**
	 * 设置角色id
	 * 
	 * @param roleID
	 */
	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	/**
	 * 设置角色等级
	 * 
	 * @param roleLevel
	 */
	public void setRoleLevel(String roleLevel) {
		// Level and money are kept as String; nothing here parses or range-checks them.
		this.roleLevel = roleLevel;
	}

	/**
	 * 设置服务器id
	 * 
	 * @param serverID
	 */
	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	/**
	 * 设置服务器名称
	 * 
	 * @param serverName
	 */
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	/**
	 * 设置工会id
	 * 
	 * @param guildId
	 */
	public void setGuildId(String guildId) {
		this.guildId = guildId;
	}

	/**
	 * 设置性别
	 * 
	 * @param gender
	 */
	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * 设置角色名称
	 * 
	 * @param roleName
	 */
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	/**
	 * 设置职业名称
	 * 
	 * @param profession
	 */
	public void setProfession(String profession) {
		this.profession = profession;
	}

	/**
	 * 设置工会等级
	 * 
	 * @param guildLevel
	 */
	public void setGuildLevel(String guildLevel) {
		this.guildLevel = guildLevel;
	}

	/**
	 * 设置货币数量
	 * 
	 * @param moneyNum
	 */
	public void setMoneyNum(String moneyNum) {
		this.moneyNum = moneyNum;
	}

	/**
	 * 设置工会名称
	 * 
	 * @param guildName
	 */
	public void setGuildName(String guildName) {
		this.guildName = guildName;
	}

	/**
	 * 设置角色创建时间
	 * 
	 * @param roleCreateTime
	 */
	public void setRoleCreateTime(long roleCreateTime) {
		// Stored as given; this class applies no unit or conversion to the time.
		this.roleCreateTime = roleCreateTime;
	}

	/**
	 * 工会队长名称
	 * 
	 * @param guildLeader
	 */
	public void setGuildLeader(String guildLeader) {
		this.guildLeader = guildLeader;
	}

	/**
	 * 设置战力
	 * 
	 * @param power
	 */
	public void setPower(long power) {
		this.power = power;
	}

	/**
	 * 设置vip等级
	 * 
	 * @param vip
	 */
	public void setVip(int vip) {
		this.vip = vip;
	}

	public int getProfessionroleid() {
		return professionroleid;
	}

	public void setProfessionroleid(int professionroleid) {
		this.professionroleid = professionroleid;
	}

	public String getProfessionrolename() {
		return professionrolename;
	}

	public void setProfessionrolename(String professionrolename) {
		this.professionrolename = professionrolename;
	}

	public int getGuildroleid() {
		return guildroleid;
	}

	public void setGuildroleid(int guildroleid) {
		this.guildroleid = guildroleid;
	}

	public String getGuildrolename() {
		return guildrolename;
	}

	public void setGuildrolename(String guildrolename) {
		this.guildrolename = guildrolename;
	}

	public int getProfessionid() {
		return professionid;
	}

	public void setProfessionid(int professionid) {
		this.professionid = professionid;
	}
	/**
	 * 获取角色等级
	 * 
	 * @return String
	 */
	public String getRoleLevel() {
		return roleLevel;
	}

	/**
	 * 获取角色ID
	 * 
	 * @return String
	 */
	public String getRoleID() {
		return roleID;
	}

	/**
	 * 获取职业名称
	 * 
	 * @return String
	 */
	public String getProfession() {
		return profession;
	}

	/**
	 * 获取服务器ID
	 * 
	 * @return String
	 */
	public String getServerID() {
		return serverID;
	}

	/**
	 * 获取服务器名称
	 * 
	 * @return String
	 */
	public String getServerName() {
		return serverName;
	}

	/**
	 * 获取工会ID
	 * 
	 * @return String
	 */
	public String getGuildId() {
		return guildId;
	}

	/**
	 * 获取角色性别
	 * 
	 * @return String
	 */
	public String getGender() {
		return gender;
	}

	/**
	 * 获取工会名称
	 * 
	 * @return String
	 */
	public String getGuildName() {
		return guildName;
	}

	/**
	 * 获取角色昵称
	 * 
	 * @return String
	 */
	public String getRoleName() {
		return roleName;
	}

	/**
	 * 获取数据类型
	 * 
	 * @return int
	 */
	public int getDataType() {
		return dataType;
	}

	/**
	 * 获取工会等级
	 * 
	 * @return String
	 */
	public String getGuildLevel() {
		return guildLevel;
	}

	/**
	 * 获取货币数量
	 * 
	 * @return String
	 */
	public String getMoneyNum() {
		return moneyNum;
	}

	/**
	 * 获取角色创建时间
	 * 
	 * @return long
	 */
	public long getRoleCreateTime() {
		return roleCreateTime;
	}

	/**
	 * 获取工会队长
	 * 
	 * @return String
	 */
	public String getGuildLeader() {
		return guildLeader;
	}

	/**
	 * 获取角色战力
	 * 
	 * @return long
	 */
	public long getPower() {
		return power;
	}

	/**
	 * 获取vip等级
	 * 
	 * @return int
	 */
	public int getVip() {
		return vip;
	}

}
