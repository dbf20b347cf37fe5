-- Schema and seed rows of the app database, run by DatabaseHelper.onCreate statement by
-- statement (statements end with ';', lines starting with "--" are skipped).

-- Settings are read by position in rowid order (MainActivity.loadSettings) and in settingname
-- order (restoreSettings), so settingname has no index and the rows keep this order.
create table tbl_settings (settingname TEXT, valuetxt TEXT);
insert into tbl_settings (settingname, valuetxt) values ('randomplay', '0');
insert into tbl_settings (settingname, valuetxt) values ('contplay', '0');
insert into tbl_settings (settingname, valuetxt) values ('player_status', '0');
insert into tbl_settings (settingname, valuetxt) values ('current_display', '');
insert into tbl_settings (settingname, valuetxt) values ('rcur_title', '');
insert into tbl_settings (settingname, valuetxt) values ('rdcur_track', '');
insert into tbl_settings (settingname, valuetxt) values ('currposition', '0');
insert into tbl_settings (settingname, valuetxt) values ('def_fil_country', '1');
insert into tbl_settings (settingname, valuetxt) values ('def_fil_cat', '1');
insert into tbl_settings (settingname, valuetxt) values ('usr_fil_country', '1');
insert into tbl_settings (settingname, valuetxt) values ('usr_fil_cat', '1');
insert into tbl_settings (settingname, valuetxt) values ('conect_duration', '25');
insert into tbl_settings (settingname, valuetxt) values ('durationtime', '1000');
insert into tbl_settings (settingname, valuetxt) values ('game_theme', 'number');

-- Country 1 All, 2 Favorites and 5 MusicVideos are the fixed filters.
create table tbl_country (iautoid INTEGER PRIMARY KEY AUTOINCREMENT, country TEXT);
insert into tbl_country (iautoid, country) values (1, 'All');
insert into tbl_country (iautoid, country) values (2, 'Favorites');
insert into tbl_country (iautoid, country) values (3, 'Australia');
insert into tbl_country (iautoid, country) values (4, 'Canada');
insert into tbl_country (iautoid, country) values (5, 'MusicVideos');

-- Category 1 All; 8 MusicVideos holds the media scan's rows.
create table tbl_categories (iautoid INTEGER PRIMARY KEY AUTOINCREMENT, category TEXT);
insert into tbl_categories (iautoid, category) values (1, 'All');
insert into tbl_categories (iautoid, category) values (2, 'News');
insert into tbl_categories (iautoid, category) values (3, 'Music');
insert into tbl_categories (iautoid, category) values (4, 'Sport');
insert into tbl_categories (iautoid, category) values (8, 'MusicVideos');

create view vw_categories as select category, iautoid from tbl_categories order by iautoid;

-- Stations: station is the source (http stream, .m3u playlist, raw resource "footy...", or a
-- file path from the media scan), location its title; sys_def is the web service's key.
create table tbl_radio (iautoid INTEGER PRIMARY KEY AUTOINCREMENT, country INTEGER, category INTEGER, location TEXT, favorite INTEGER DEFAULT 0, station TEXT, device TEXT DEFAULT 'web', year TEXT DEFAULT '1900', duration TEXT DEFAULT 'Unknown Duration', album TEXT DEFAULT 'Unknown Album', artist TEXT DEFAULT 'Unknown Artist', sys_def TEXT);
insert into tbl_radio (country, category, location, favorite, station, device, year, duration, album, artist, sys_def) values (3, 3, 'Harbour FM', 1, 'http://stream.example.com/harbour', 'web', '2024', 'Live', 'Live stream', 'Harbour FM', '1001');
insert into tbl_radio (country, category, location, favorite, station, device, year, duration, album, artist, sys_def) values (3, 2, 'Outback News', 0, 'http://radio.example.org/outback.mp3', 'web', '2024', 'Live', 'Live stream', 'Outback News', '1002');
insert into tbl_radio (country, category, location, favorite, station, device, year, duration, album, artist, sys_def) values (4, 3, 'Maple Jazz', 0, 'http://maple.example.net/jazz.m3u', 'web', '2024', 'Live', 'Live stream', 'Maple Jazz', '1003');
insert into tbl_radio (country, category, location, favorite, station, device, year, duration, album, artist, sys_def) values (4, 4, 'Ice Sport Radio', 0, 'http://sport.example.com/live', 'web', '2024', 'Live', 'Live stream', 'Ice Sport Radio', '1004');
insert into tbl_radio (country, category, location, favorite, station, device, year, duration, album, artist, sys_def) values (3, 4, 'Footy Anthem', 0, 'footy_anthem', 'app', '2024', '1000', 'Footy', 'Footy Anthem', '1005');

-- Station rows: 0 id, 1 favorite, 2 url, 3 alternate url, 4 title, then the filter columns.
create view vw_station as select iautoid, favorite, station, station as altstation, location, country, category from tbl_radio;
create view vw_station_fav as select iautoid, favorite, station, station as altstation, location, country, category from tbl_radio where favorite = 1;

-- Lotto defaults read by position (select *): 0-7 min/max of low, high, per game, games; 8-12
-- unused; 13-16 their start values; 17 no duplicates; 18 prefix; 19 separator; 20 show index;
-- 21-23 extra ball max, min, value; 24 show export; then gametype.
create table tbl_numberdefaults (lowmin INTEGER, lowmax INTEGER, highmin INTEGER, highmax INTEGER, pergamemin INTEGER, pergamemax INTEGER, gamesmin INTEGER, gamesmax INTEGER, extra1 TEXT, extra2 TEXT, extra3 TEXT, extra4 TEXT, extra5 TEXT, lowvalue INTEGER, highvalue INTEGER, pergamevalue INTEGER, gamesvalue INTEGER, nodup INTEGER, prefix TEXT, separator TEXT, showindex INTEGER, pbmax INTEGER, pbmin INTEGER, pbvalue INTEGER, showexport INTEGER, gametype INTEGER);
insert into tbl_numberdefaults values (1, 45, 1, 45, 1, 10, 1, 50, '0', '0', '0', '0', '0', 1, 45, 6, 5, 1, 'Game ', ' ', 1, 20, 1, 1, 0, 0);

-- User number sets (comma-separated values) and the draw options listed in spn_options: the
-- pickers' range first, then each saved set.
create table tbl_userdefined (iautoid INTEGER PRIMARY KEY AUTOINCREMENT, txtname TEXT, txtvalues TEXT);
insert into tbl_userdefined (txtname, txtvalues) values ('Birthdays', '1,5,9,12,17,21,26,30');
create view vwlottouserdef as select txtname from (select 'Numbers' as txtname, 0 as pos union all select txtname, iautoid from tbl_userdefined) order by pos;

-- Saved lotto games and their stats, by game name.
create table tbl_gamessaved (iautoid INTEGER PRIMARY KEY AUTOINCREMENT, gamename TEXT, gameline TEXT, gamesettings TEXT);
create table tbl_stats (iautoid INTEGER PRIMARY KEY AUTOINCREMENT, gamename TEXT, statline TEXT);

-- Sudoku puzzles, one row per board row: isolution is the game number, rownumber 1..N,
-- snumbers the puzzle row and slnnumbers its solution (comma-separated, "y" an empty cell),
-- compnumids the 0-based columns of the given cells, game_size the boardSize code ("2" 4x4,
-- "6" 6x6, "9" 9x9). tbl_suokudosln holds the game in play in the same shape.
create table tbl_suokudo (iautoid INTEGER PRIMARY KEY AUTOINCREMENT, isolution INTEGER, rownumber INTEGER, snumbers TEXT, slnnumbers TEXT, compnumids TEXT, gamecreate TEXT, game_type TEXT, game_size TEXT, gamelevel TEXT);
create table tbl_suokudosln (iautoid INTEGER PRIMARY KEY AUTOINCREMENT, isolution INTEGER, rownumber INTEGER, snumbers TEXT, slnnumbers TEXT, compnumids TEXT, gametype TEXT);
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (1, 1, 'y,3,y,2', '4,3,1,2', '1,3', 'system', '0', '2', 'easy');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (1, 2, 'y,y,4,y', '1,2,4,3', '2', 'system', '0', '2', 'easy');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (1, 3, 'y,y,y,y', '3,1,2,4', '', 'system', '0', '2', 'easy');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (1, 4, 'y,4,3,1', '2,4,3,1', '1,2,3', 'system', '0', '2', 'easy');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (2, 1, 'y,4,1,y', '2,4,1,3', '1,2', 'system', '0', '2', 'easy');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (2, 2, 'y,y,y,y', '1,3,2,4', '', 'system', '0', '2', 'easy');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (2, 3, '3,2,4,y', '3,2,4,1', '0,1,2', 'system', '0', '2', 'easy');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (2, 4, 'y,1,y,y', '4,1,3,2', '1', 'system', '0', '2', 'easy');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (3, 1, 'y,2,y,3', '1,2,4,3', '1,3', 'system', '0', '2', 'easy');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (3, 2, 'y,4,y,y', '3,4,2,1', '1', 'system', '0', '2', 'easy');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (3, 3, 'y,3,y,4', '2,3,1,4', '1,3', 'system', '0', '2', 'easy');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (3, 4, '4,y,y,y', '4,1,3,2', '0', 'system', '0', '2', 'easy');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (4, 1, 'y,5,4,y,3,2', '6,5,4,1,3,2', '1,2,4,5', 'system', '0', '6', 'easy');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (4, 2, 'y,y,y,6,y,y', '1,2,3,6,4,5', '3', 'system', '0', '6', 'easy');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (4, 3, 'y,y,y,y,y,4', '5,3,1,2,6,4', '5', 'system', '0', '6', 'easy');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (4, 4, '2,y,6,5,1,3', '2,4,6,5,1,3', '0,2,3,4,5', 'system', '0', '6', 'easy');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (4, 5, 'y,y,5,y,y,6', '4,1,5,3,2,6', '2,5', 'system', '0', '6', 'easy');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (4, 6, '3,6,y,y,y,1', '3,6,2,4,5,1', '0,1,5', 'system', '0', '6', 'easy');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (5, 1, '4,y,y,y,3,1', '4,2,5,6,3,1', '0,4,5', 'system', '0', '6', 'easy');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (5, 2, 'y,y,1,4,y,5', '6,3,1,4,2,5', '2,3,5', 'system', '0', '6', 'easy');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (5, 3, 'y,4,3,y,y,2', '5,4,3,1,6,2', '1,2,5', 'system', '0', '6', 'easy');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (5, 4, '1,y,y,y,y,y', '1,6,2,5,4,3', '0', 'system', '0', '6', 'easy');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (5, 5, '3,y,6,y,y,y', '3,5,6,2,1,4', '0,2', 'system', '0', '6', 'easy');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (5, 6, 'y,1,4,y,5,6', '2,1,4,3,5,6', '1,2,4,5', 'system', '0', '6', 'easy');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (6, 1, 'y,y,y,5,3,1', '2,6,4,5,3,1', '3,4,5', 'system', '0', '6', 'easy');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (6, 2, 'y,y,y,4,y,y', '3,1,5,4,2,6', '3', 'system', '0', '6', 'easy');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (6, 3, 'y,y,3,2,1,y', '6,5,3,2,1,4', '2,3,4', 'system', '0', '6', 'easy');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (6, 4, 'y,y,y,y,6,5', '1,4,2,3,6,5', '4,5', 'system', '0', '6', 'easy');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (6, 5, '4,y,6,1,y,2', '4,3,6,1,5,2', '0,2,3,5', 'system', '0', '6', 'easy');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (6, 6, '5,y,y,y,4,3', '5,2,1,6,4,3', '0,4,5', 'system', '0', '6', 'easy');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (7, 1, '2,y,y,y,y,9,y,y,y', '2,3,7,6,5,9,8,4,1', '0,5', 'system', '0', '9', 'medium');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (7, 2, 'y,4,1,7,2,y,5,y,y', '8,4,1,7,2,3,5,9,6', '1,2,3,4,6', 'system', '0', '9', 'medium');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (7, 3, 'y,y,y,1,y,y,y,3,7', '5,9,6,1,8,4,2,3,7', '3,7,8', 'system', '0', '9', 'medium');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (7, 4, '4,1,5,8,y,y,y,y,y', '4,1,5,8,3,7,9,6,2', '0,1,2,3', 'system', '0', '9', 'medium');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (7, 5, 'y,y,y,y,4,y,y,7,8', '9,6,2,5,4,1,3,7,8', '4,7,8', 'system', '0', '9', 'medium');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (7, 6, '3,7,y,2,9,6,y,y,y', '3,7,8,2,9,6,4,1,5', '0,1,3,4,5', 'system', '0', '9', 'medium');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (7, 7, 'y,y,3,9,y,y,7,8,4', '6,2,3,9,1,5,7,8,4', '2,3,6,7,8', 'system', '0', '9', 'medium');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (7, 8, 'y,y,y,y,y,y,1,y,y', '7,8,4,3,6,2,1,5,9', '6', 'system', '0', '9', 'medium');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (7, 9, '1,y,9,y,y,8,y,2,y', '1,5,9,4,7,8,6,2,3', '0,2,5,7', 'system', '0', '9', 'medium');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (8, 1, 'y,y,y,y,6,y,y,2,5', '9,3,8,7,6,4,1,2,5', '4,7,8', 'system', '0', '9', 'medium');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (8, 2, '5,y,y,y,8,y,6,y,7', '5,2,1,9,8,3,6,4,7', '0,4,6,8', 'system', '0', '9', 'medium');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (8, 3, 'y,4,6,y,y,y,y,3,9', '7,4,6,5,1,2,8,3,9', '1,2,7,8', 'system', '0', '9', 'medium');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (8, 4, '1,7,y,y,3,y,4,y,6', '1,7,2,8,3,5,4,9,6', '0,1,4,6,8', 'system', '0', '9', 'medium');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (8, 5, 'y,9,y,y,y,7,3,y,y', '6,9,4,1,2,7,3,5,8', '1,5,6', 'system', '0', '9', 'medium');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (8, 6, '8,y,y,y,y,y,y,y,y', '8,5,3,6,4,9,2,7,1', '0', 'system', '0', '9', 'medium');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (8, 7, 'y,y,9,2,y,y,y,1,y', '4,8,9,2,7,6,5,1,3', '2,3,7', 'system', '0', '9', 'medium');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (8, 8, 'y,6,7,3,y,1,y,y,y', '2,6,7,3,5,1,9,8,4', '1,2,3,5', 'system', '0', '9', 'medium');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (8, 9, '3,1,y,4,9,8,y,y,y', '3,1,5,4,9,8,7,6,2', '0,1,3,4,5', 'system', '0', '9', 'medium');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (9, 1, 'y,4,y,y,y,7,2,y,1', '9,4,6,3,8,7,2,5,1', '1,5,6,8', 'system', '0', '9', 'medium');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (9, 2, 'y,y,1,6,4,9,7,8,y', '2,5,1,6,4,9,7,8,3', '2,3,4,5,6,7', 'system', '0', '9', 'medium');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (9, 3, 'y,8,3,y,y,2,y,y,y', '7,8,3,1,5,2,9,4,6', '1,2,5', 'system', '0', '9', 'medium');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (9, 4, 'y,y,y,8,y,6,3,7,y', '1,2,4,8,9,6,3,7,5', '3,5,6,7', 'system', '0', '9', 'medium');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (9, 5, 'y,y,y,y,7,y,1,2,y', '6,9,8,5,7,3,1,2,4', '4,6,7', 'system', '0', '9', 'medium');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (9, 6, 'y,y,y,4,y,y,y,y,8', '3,7,5,4,2,1,6,9,8', '3,8', 'system', '0', '9', 'medium');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (9, 7, 'y,y,y,y,3,5,4,y,y', '8,6,7,2,3,5,4,1,9', '4,5,6', 'system', '0', '9', 'medium');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (9, 8, 'y,y,2,y,1,4,y,6,7', '5,3,2,9,1,4,8,6,7', '2,4,5,7,8', 'system', '0', '9', 'medium');
insert into tbl_suokudo (isolution, rownumber, snumbers, slnnumbers, compnumids, gamecreate, game_type, game_size, gamelevel) values (9, 9, 'y,y,y,7,y,y,y,3,y', '4,1,9,7,6,8,5,3,2', '3,7', 'system', '0', '9', 'medium');

-- Word and number guess: ssytem 0 the list of known words, 1 words to guess, 2 numbers to
-- guess; wlegth the length; svalue the puzzle number.
create table tbl_wordguess (iautoid INTEGER PRIMARY KEY AUTOINCREMENT, gword TEXT, wlegth INTEGER, ssytem INTEGER, svalue TEXT, extra1 TEXT, extra2 TEXT);
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('whales', 6, 1, '1', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('planet', 6, 1, '2', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('garden', 6, 1, '3', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('silver', 6, 1, '4', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('orange', 6, 1, '5', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('bridge', 6, 1, '6', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('castle', 6, 1, '7', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('pirate', 6, 1, '8', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('apple', 5, 1, '9', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('house', 5, 1, '10', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('river', 5, 1, '11', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('tiger', 5, 1, '12', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('cloud', 5, 1, '13', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('animal', 6, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('banana', 6, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('candle', 6, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('dinner', 6, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('forest', 6, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('guitar', 6, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('hammer', 6, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('island', 6, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('jungle', 6, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('kitten', 6, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('ladder', 6, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('market', 6, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('number', 6, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('pencil', 6, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('rabbit', 6, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('summer', 6, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('ticket', 6, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('window', 6, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('yellow', 6, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('zipper', 6, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('beach', 5, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('chair', 5, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('dream', 5, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('earth', 5, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('flame', 5, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('grape', 5, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('heart', 5, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('lemon', 5, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('magic', 5, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('night', 5, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('ocean', 5, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('piano', 5, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('queen', 5, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('robot', 5, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('snake', 5, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('table', 5, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('water', 5, 0, '0', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('204816', 6, 2, '101', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('395027', 6, 2, '102', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('581639', 6, 2, '103', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('720458', 6, 2, '104', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('13579', 5, 2, '105', '0', '0');
insert into tbl_wordguess (gword, wlegth, ssytem, svalue, extra1, extra2) values ('86420', 5, 2, '106', '0', '0');

-- The guesses of the word and number game in play: gtype the word or number, wg1..wg8 the rows.
create table tbl_wordguesssave1 (gtype TEXT, wg1 TEXT, wg2 TEXT, wg3 TEXT, wg4 TEXT, wg5 TEXT, wg6 TEXT, wg7 TEXT, wg8 TEXT);
create table tbl_numberguesssave1 (gtype TEXT, wg1 TEXT, wg2 TEXT, wg3 TEXT, wg4 TEXT, wg5 TEXT, wg6 TEXT, wg7 TEXT, wg8 TEXT);

-- Version of the station list last synced from the web service (dbversion) and of the word list
-- (extra).
create table tbl_dbversion (dbversion TEXT, extra TEXT);
insert into tbl_dbversion (dbversion, extra) values ('0', '0');
